package com.privelor.utility.speech

import android.media.MediaMetadataRetriever
import java.io.File

/**
 * Length of an audio file in whole seconds, rounded up; null when it cannot be read.
 */
object AudioDurationReader {

    fun readDurationSeconds(file: File): Int? {
        if (!file.exists() || file.length() == 0L) return null
        // A WAV header gives the length directly; other formats go through the platform.
        WavInfo.read(file)?.takeIf { it.byteRate > 0 }?.let { wav ->
            return secondsOf(wav.dataBytes * 1000L / wav.byteRate)
        }
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.absolutePath)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()?.let(::secondsOf)
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }

    private fun secondsOf(millis: Long): Int? = if (millis <= 0) null else ((millis + 999) / 1000).toInt()
}
