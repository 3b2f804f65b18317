/*
 * Turns an image picked from the device into an image chat message. pickRequest builds an
 * images-only request for the visual media picker, and handleUri takes a picked URI. handleUri
 * first requires a chat id. It then launches on the given scope, and on the IO dispatcher it
 * copies the content to a file, reads its pixel size, compresses the file and uploads it. The
 * built message goes to onMessageReady.
 */
package com.ai.bussiness.conversation

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.privelor.media.image.ImageUtils
import com.privelor.utility.ToastUtils
import com.privelor.utility.uriToFile
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConversationImageSender(
    private val context: Context,
    private val scope: CoroutineScope,
    private val chatIdProvider: () -> String?,
    private val onMessageReady: (MyMessage) -> Unit
) {
    fun pickRequest(): PickVisualMediaRequest {
        return PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
    }

    fun handleUri(uri: Uri) {
        val chatId = chatIdProvider()
        // Null and blank ids both stop here with a toast, before any coroutine is launched.
        if (chatId.isNullOrBlank()) {
            ToastUtils.showToast("当前聊天暂不支持发送图片")
            return
        }
        scope.launch {
            ToastUtils.showToast("图片上传中")
            // Any exception other than cancellation in copying, decoding, compressing or uploading
            // becomes null, so every failure ends at the single failure toast.
            val message = runCatching {
                withContext(Dispatchers.IO) {
                    val file = uriToFile(context, uri)
                    // The size is read from the original file, not the compressed one, so the
                    // message records the dimensions of the picked image.
                    val (imageWidth, imageHeight) = readImageDimensions(file)
                    val compressedFile = ImageUtils.compressImage(context, file)
                    val imageUrl = ImageUtils.uploadImage(compressedFile)
                    // A null or blank URL yields a null message, which takes the same failure path
                    // as a thrown exception.
                    imageUrl?.takeIf { it.isNotBlank() }?.let {
                        MyMessage(
                            content = "[图片]",
                            id = UUID.randomUUID().toString(),
                            type = MessageContentType.IMAGE,
                            imageUrl = it,
                            imageWidth = imageWidth,
                            imageHeight = imageHeight
                        )
                    }
                }
            }.onFailure { if (it is CancellationException) throw it }.getOrNull()
            if (message == null) {
                ToastUtils.showToast("图片上传失败")
                return@launch
            }
            // This runs in the scope's own context after withContext returns, so the callback is
            // not invoked on the IO dispatcher unless the scope uses it.
            onMessageReady(message)
        }
    }

    private fun readImageDimensions(file: File): Pair<Int, Int> {
        val options = BitmapFactory.Options().apply {
            // Only the bounds are decoded, so no bitmap is allocated; decodeFile just fills
            // outWidth and outHeight.
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(file.absolutePath, options)
        // A file that cannot be decoded leaves both sizes at -1, and these are clamped, so a
        // non-image yields 0 to 0.
        return options.outWidth.coerceAtLeast(0) to options.outHeight.coerceAtLeast(0)
    }
}
