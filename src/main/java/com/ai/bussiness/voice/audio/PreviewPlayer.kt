/*
 * Plays voice previews one at a time, either from in-memory bytes written to a cache file or
 * directly from a URL. Each play call takes a new playRequestId and releases the previous player
 * and file. Prepared, completion and error callbacks act only while their captured id and player
 * are still current; stale players release only themselves. Failures of the current request are
 * reported through onError. release() advances the id as well, so work started earlier becomes
 * stale.
 */
package com.ai.bussiness.voice.audio

import android.content.Context
import android.media.MediaPlayer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * 试听播放器。
 */
class PreviewPlayer(context: Context) {
    private var mediaPlayer: MediaPlayer? = null
    private var previewFile: File? = null
    private val cacheDir: File = context.applicationContext.cacheDir

    /** 串行化播放请求，避免旧 MediaPlayer 异步 prepare 抢占新试听。 */
    private var playRequestId: Long = 0L

    private fun createPreviewFile(bytes: ByteArray, format: String): File {
        // Keeps only letters and digits and falls back to "mp3" when the result is blank; for
        // example ".m4a" becomes "m4a".
        val normalizedFormat = format.ifBlank { "mp3" }
            .filter { it.isLetterOrDigit() }
            .ifBlank { "mp3" }
        val dir = File(cacheDir, "voice_preview").apply { mkdirs() }
        val out = File(dir, "preview_${System.currentTimeMillis()}.$normalizedFormat")
        out.writeBytes(bytes)
        return out
    }

    /**
     * Drops both the player and its file. Called before each new request, on completion or error
     * of the current one, and by release().
     */
    private fun releaseCurrent() {
        mediaPlayer?.release()
        mediaPlayer = null
        previewFile?.delete()
        previewFile = null
    }

    /**
     * 播放试听音频。
     */
    suspend fun play(
        bytes: ByteArray,
        format: String,
        onError: (Throwable) -> Unit
    ) {
        // A callback or later step holding an older id treats itself as superseded.
        val requestId = playRequestId + 1
        playRequestId = requestId

        releaseCurrent()

        // If the file write fails, onError is called and the player state is left as it is.
        val file = try {
            withContext(Dispatchers.IO) { createPreviewFile(bytes, format) }
        } catch (e: Throwable) {
            onError(e)
            return
        }

        try {
            // If the coroutine was cancelled during the write, this throws. The catch below then
            // hands that exception to onError.
            currentCoroutineContext().ensureActive()
            // A newer play, playUrl or release during the write supersedes this request, so its
            // file is removed here.
            if (requestId != playRequestId) {
                file.delete()
                return
            }

            // Storing the file lets releaseCurrent delete it once playback ends.
            previewFile = file
            MediaPlayer().also { mediaPlayer = it }.apply {
                setDataSource(file.absolutePath)
                setOnPreparedListener { mp ->
                    if (requestId == playRequestId && mediaPlayer === mp) {
                        mp.start()
                    }
                }
                setOnCompletionListener { mp ->
                    if (requestId == playRequestId && mediaPlayer === mp) {
                        releaseCurrent()
                    } else {
                        mp.release()
                    }
                }
                setOnErrorListener { mp, _, _ ->
                    if (requestId == playRequestId && mediaPlayer === mp) {
                        releaseCurrent()
                        onError(IllegalStateException("播放失败"))
                    } else {
                        mp.release()
                    }
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    true
                }
                prepareAsync()
            }
        } catch (e: Throwable) {
            // Only the current request reports the error; a stale one just deletes its file.
            if (requestId == playRequestId) {
                releaseCurrent()
                file.delete()
                onError(e)
            } else {
                file.delete()
            }
        }
    }

    /**
     * 按 URL 播放。
     */
    suspend fun playUrl(url: String, onError: (Throwable) -> Unit) {
        val requestId = playRequestId + 1
        playRequestId = requestId

        releaseCurrent()

        try {
            currentCoroutineContext().ensureActive()
            // No file is involved here, so previewFile stays null after releaseCurrent.
            MediaPlayer().also { mediaPlayer = it }.apply {
                setDataSource(url)
                setOnPreparedListener { mp ->
                    if (requestId == playRequestId && mediaPlayer === mp) {
                        mp.start()
                    }
                }
                setOnCompletionListener { mp ->
                    if (requestId == playRequestId && mediaPlayer === mp) {
                        releaseCurrent()
                    } else {
                        mp.release()
                    }
                }
                setOnErrorListener { mp, _, _ ->
                    if (requestId == playRequestId && mediaPlayer === mp) {
                        releaseCurrent()
                        onError(IllegalStateException("播放失败"))
                    } else {
                        mp.release()
                    }
                    true
                }
                prepareAsync()
            }
        } catch (e: Throwable) {
            if (requestId == playRequestId) {
                releaseCurrent()
                onError(e)
            }
        }
    }

    fun release() {
        // Bumping the id makes an in-flight play discard its file when it resumes after the write.
        playRequestId += 1
        releaseCurrent()
    }
}
