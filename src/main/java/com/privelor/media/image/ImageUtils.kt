/*
 * Shrinks picked images and uploads them to Qiniu cloud storage. compressImage first reads only
 * the image bounds, then decodes at a reduced sample size and writes a JPEG into the cache.
 * uploadImage fetches a token if none is cached, sends the file through the Qiniu UploadManager
 * and turns the completion callback into a suspended result. The token cached in updateTokenData
 * is shared across uploads and is cleared on any failure, so the next call fetches a fresh one.
 */
package com.privelor.media.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.privelor.network.RetrofitUtils

import com.qiniu.android.common.AutoZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.FileRecorder
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import com.qiniu.android.utils.Utils

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.yalantis.ucrop.util.BitmapLoadUtils

object ImageUtils {
    /**
     * Fetched once, then reused by later uploads. It stays null, and is fetched again, when the
     * response had no data or an upload failed.
     */
    var updateTokenData: UploadTokenData? = null

     /**
      * Writes the bitmap as JPEG at quality 85 into the compressed folder under the app cache. Any
      * file of the same name is overwritten. The encoded bytes are buffered in memory and written
      * in one call.
      */
     private fun bitmapToFile(
        context: Context,
        bitmap: Bitmap,
        fileName: String
    ): File {
        val cacheDir = File(context.cacheDir, "compressed")
        // The result of mkdirs is not checked, and a folder that already exists is left as it is.
        cacheDir.mkdirs()

        val file = File(cacheDir, fileName)
        ByteArrayOutputStream().use { stream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream)
            file.writeBytes(stream.toByteArray())
        }
        return file
    }

    /**
     * Runs the token request on the IO dispatcher and returns only its data, which is null when
     * the response carries none.
     */
    private suspend fun getUploadToken(): UploadTokenData? {
        return withContext(Dispatchers.IO) {
            val response = RetrofitUtils.createService(IQiniuApi::class).getUploadToken()
            response.data
        }
    }

    /**
     * 按 1188px 的目标尺寸计算采样率压缩
     * 高度自适应
     */
    fun compressImage(
        context: Context,
        originalFile: File
    ): File {
        // 第一步：获取图片尺寸（不加载到内存）
        val options = BitmapFactory.Options().apply {
            // With only bounds requested, decodeFile returns no bitmap but fills outWidth and
            // outHeight, which the sample size step reads.
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(originalFile.absolutePath, options)

        // 第二步：计算采样率
        val targetWidth = 1188
        val targetHeight = 1188
        // Both targets are 1188 px, so width and height are judged against the same bound; one
        // factor divides both sides, which keeps the aspect ratio.
        val sampleSize = BitmapLoadUtils.calculateInSampleSize(options, targetWidth, targetHeight)

        // 第三步：加载图片
        options.apply {
            inJustDecodeBounds = false
            // The sample size must be set before the second decode, because BitmapFactory divides
            // each side by it, for example 4000x3000 with 4 gives 1000x750.
            inSampleSize = sampleSize
        }
        val bitmap = BitmapFactory.decodeFile(originalFile.absolutePath, options)
        // The output name is the source name with a compressed_ prefix, so compressing the same
        // file twice overwrites the earlier result.
        return bitmapToFile(context, bitmap, "compressed_${originalFile.name}")
    }

    /**
     * Progress updates from the SDK are received and dropped.
     */
    private fun onProgress(key: String?, percent: Double) {}

    /**
     * The upload is never cancelled from this side, because the SDK always gets false here.
     */
    private fun isCancelled(): Boolean = false

    /**
     * Returns the host, a slash and the stored key on success, for example host h and key k give
     * h/k, or null on failure.
     */
    suspend fun uploadImage(
        file: File
    ): String? {
        return withContext(Dispatchers.IO) {
            // 只有为空才去获取
            if (updateTokenData == null) {
                updateTokenData = getUploadToken()
            }
            // Copied into a local so that the success callback builds the URL from the same token
            // data that the upload used, even if the field is cleared meanwhile.
            val tokenData = updateTokenData
            // A missing token becomes an empty string, so put is still called.
            val uploadToken = tokenData?.token ?: ""
            // The recorder keeps upload progress in the SDK directory so that an interrupted
            // upload can resume. If the recorder cannot be created, the upload goes ahead without
            // resume support.
            val recorder = try {
                FileRecorder(Utils.sdkDirectory() + "/recorder")
            } catch (e: IOException) {
                null
            }

            // Files above 4 MiB (4 * 1024 * 1024 bytes) use version 2 resumable upload with
            // concurrent parts, and smaller files go in one request.
            val config = Configuration.Builder()
                .zone(AutoZone()) // 线路选择
                .putThreshold(4 * 1024 * 1024)
                .useConcurrentResumeUpload(true)
                .recorder(recorder) // 传入本地文件目录（如果不传则不支持断点续传）
                .resumeUploadVersion(Configuration.RESUME_UPLOAD_VERSION_V2)
                .build()

            // A new UploadManager is built for every call.
            val uploadManager = UploadManager(config)

            // Custom params and the mime type are left null, and the true flag turns on the SDK's
            // CRC check.
            val opts =
                UploadOptions(
                    null,
                    null,
                    true,
                    ::onProgress,
                    ::isCancelled
                )

            // Suspends until the completion handler fires, and each branch resumes exactly once.
            suspendCoroutine<String?> { continuation ->
                uploadManager.put(
                    file,
                    null,
                    uploadToken,
                    UpCompletionHandler { key, info, response ->
                        if (info != null && info.isOK) {
                            continuation.resume((tokenData?.host ?: "") + "/" + response.optString("key", ""))
                        } else {
                            // Clearing the token on any failure, a rejected token included, makes
                            // the next upload fetch a new one.
                            updateTokenData = null
                            continuation.resume(null)
                        }
                    },
                    opts
                )
            }
        }
    }
}
