package com.privelor.utility.speech

import android.media.MediaRecorder
import android.os.SystemClock
import java.io.File

/**
 * Records the microphone as AAC in an MPEG-4 (m4a) file, mono 16 kHz.
 */
class ChatVoiceRecorder {
    private var recorder: MediaRecorder? = null
    private var outputFile: File? = null
    private var startedAt = 0L

    /** Starts recording into [file]; a recording still running is dropped first. Throws on failure. */
    @Suppress("DEPRECATION")
    fun start(file: File) {
        stop(cancel = true)
        file.parentFile?.mkdirs()
        val mediaRecorder = MediaRecorder()
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setAudioChannels(1)
            mediaRecorder.setAudioSamplingRate(16_000)
            mediaRecorder.setAudioEncodingBitRate(64_000)
            mediaRecorder.setOutputFile(file.absolutePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
        } catch (e: Exception) {
            mediaRecorder.release()
            file.delete()
            throw IllegalStateException("录音启动失败", e)
        }
        recorder = mediaRecorder
        outputFile = file
        startedAt = SystemClock.elapsedRealtime()
    }

    /**
     * Stops the recording. With [cancel], or when nothing usable was recorded, the file is deleted
     * and null returned; otherwise the clip and its length.
     */
    fun stop(cancel: Boolean): RecordedVoice? {
        val mediaRecorder = recorder ?: return null
        val file = outputFile
        recorder = null
        outputFile = null
        // stop() throws when the recording is too short to hold any audio.
        val stopped = runCatching { mediaRecorder.stop() }.isSuccess
        mediaRecorder.release()
        if (file == null) return null
        if (cancel || !stopped || !file.exists() || file.length() == 0L) {
            file.delete()
            return null
        }
        val elapsedSeconds = ((SystemClock.elapsedRealtime() - startedAt + 999) / 1000).toInt().coerceAtLeast(1)
        return RecordedVoice(file, AudioDurationReader.readDurationSeconds(file) ?: elapsedSeconds)
    }
}
