/*
 * Chooses a decode path for the file in this order: a parsed WAV header, then a .pcm extension,
 * then the platform codec. Every path yields the whole file as one in-memory PCM array before any
 * chunk is sent. WavInfo.read supplies the header fields and the data range, and toMono16k brings
 * WAV and codec output to the target format. stream then slices the array and awaits onChunk for
 * each slice in order.
 */
package com.privelor.utility.speech

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

/**
 * Decodes an audio file to 16 kHz mono signed 16-bit little-endian PCM and hands it out in chunks
 * of 100 ms (3200 bytes; the last may be shorter).
 * - WAV (16-bit PCM, any rate and channel count; recognised by its RIFF/WAVE header);
 * - .pcm files, taken as already being 16 kHz mono s16le;
 * - anything else (m4a/AAC, mp3 ...) through MediaExtractor and MediaCodec.
 */
object PcmAudioFileDecoder {
    const val SAMPLE_RATE = 16_000
    /**
     * 16000 / 10 = 1600 samples per 100 ms, times 2 bytes each, gives 3200.
     */
    private const val CHUNK_BYTES = SAMPLE_RATE / 10 * 2
    /**
     * Each dequeue call waits at most 10 ms, so the codec loop polls instead of blocking.
     */
    private const val CODEC_TIMEOUT_US = 10_000L

    suspend fun stream(file: File, onChunk: suspend (ByteArray) -> Unit) {
        val wav = WavInfo.read(file)
        val pcm = when {
            wav != null -> {
                // Only format code 1 at 16 bits is read. Any other WAV throws instead of falling
                // through to the codec path.
                if (wav.bitsPerSample != 16 || wav.audioFormat != 1) {
                    throw IOException("Unsupported WAV: format ${wav.audioFormat}, ${wav.bitsPerSample} bit")
                }
                // dataBytes was already limited to the bytes the file actually holds.
                val data = ByteArray(wav.dataBytes.toInt())
                RandomAccessFile(file, "r").use { it.seek(wav.dataOffset); it.readFully(data) }
                toMono16k(data, wav.channels, wav.sampleRate)
            }
            // A .pcm file is passed on byte for byte, with no conversion.
            file.extension.equals("pcm", ignoreCase = true) -> file.readBytes()
            else -> decodeCompressed(file)
        }
        // Example: 7000 bytes arrive as chunks of 3200, 3200 and 600. An empty array sends no
        // chunk.
        var offset = 0
        while (offset < pcm.size) {
            val end = minOf(offset + CHUNK_BYTES, pcm.size)
            onChunk(pcm.copyOfRange(offset, end))
            offset = end
        }
    }

    private fun decodeCompressed(file: File): ByteArray {
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(file.absolutePath)
            // Uses the first track whose mime type starts with "audio/" and ignores any later one.
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: throw IOException("No audio track in ${file.name}")
            val format = extractor.getTrackFormat(track)
            extractor.selectTrack(track)
            // These are vars because the decoder can report a different output format, handled
            // below.
            var channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
            var sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
            val codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
            val decoded = ByteArrayOutputStream()
            try {
                codec.configure(format, null, null, 0)
                codec.start()
                val info = MediaCodec.BufferInfo()
                // Input is fed until readSampleData returns a negative size, and then an
                // end-of-stream buffer is queued. Output is drained until a buffer carries the
                // end-of-stream flag.
                var inputDone = false
                var outputDone = false
                while (!outputDone) {
                    if (!inputDone) {
                        // A negative index means no input buffer was free within the timeout, so
                        // feeding is retried on the next pass.
                        val inIndex = codec.dequeueInputBuffer(CODEC_TIMEOUT_US)
                        if (inIndex >= 0) {
                            val size = extractor.readSampleData(codec.getInputBuffer(inIndex)!!, 0)
                            if (size < 0) {
                                codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                                inputDone = true
                            } else {
                                codec.queueInputBuffer(inIndex, 0, size, extractor.sampleTime, 0)
                                extractor.advance()
                            }
                        }
                    }
                    val outIndex = codec.dequeueOutputBuffer(info, CODEC_TIMEOUT_US)
                    // From this point the channel count and sample rate come from the decoder's
                    // own output format rather than from the track.
                    if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        channels = codec.outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                        sampleRate = codec.outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                    } else if (outIndex >= 0) {
                        val buffer = codec.getOutputBuffer(outIndex)!!
                        val bytes = ByteArray(info.size)
                        // Copies info.size bytes, starting at info.offset, out of the buffer
                        // before returning it to the codec.
                        buffer.position(info.offset)
                        buffer.get(bytes)
                        decoded.write(bytes)
                        codec.releaseOutputBuffer(outIndex, false)
                        outputDone = info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                    }
                }
            } finally {
                // A failing stop is ignored so that release still runs.
                runCatching { codec.stop() }
                codec.release()
            }
            return toMono16k(decoded.toByteArray(), channels, sampleRate)
        } finally {
            extractor.release()
        }
    }

    /** Interleaved s16le at any rate and channel count to mono 16 kHz (channel mean, linear interpolation). */
    private fun toMono16k(data: ByteArray, channels: Int, sampleRate: Int): ByteArray {
        // A trailing partial frame is dropped. Example: 10 stereo bytes give 2 frames (8 bytes).
        val frames = data.size / (2 * channels)
        val mono = IntArray(frames) { frame ->
            var sum = 0
            for (c in 0 until channels) {
                val i = (frame * channels + c) * 2
                // The low byte is masked to unsigned while the high byte keeps its sign, which
                // rebuilds a signed 16-bit sample.
                sum += (data[i].toInt() and 0xff) or (data[i + 1].toInt() shl 8)
            }
            // Averages the channels, with integer division rounding toward zero.
            sum / channels
        }
        // Example: 44100 frames at 44100 Hz give 44100 * 16000 / 44100 = 16000 output frames.
        val outFrames = if (sampleRate == SAMPLE_RATE) frames else (frames.toLong() * SAMPLE_RATE / sampleRate).toInt()
        val out = ByteArray(outFrames * 2)
        for (i in 0 until outFrames) {
            val sample = if (sampleRate == SAMPLE_RATE) mono[i] else {
                // Example at 44100 Hz: i = 1 gives pos 2.75625, so the sample lies 0.75625 of the
                // way from mono[2] to mono[3].
                val pos = i.toDouble() * sampleRate / SAMPLE_RATE
                val index = pos.toInt()
                // At the last input frame there is no next frame, so that frame is repeated.
                val next = if (index + 1 < frames) mono[index + 1] else mono[index]
                (mono[index] + (next - mono[index]) * (pos - index)).toInt()
            }
            // Written little-endian: the low byte first, then the high byte.
            out[2 * i] = sample.toByte()
            out[2 * i + 1] = (sample shr 8).toByte()
        }
        return out
    }
}

/**
 * The parts of a WAV (RIFF/WAVE) header the decoder needs; null from [read] for any other file.
 */
internal class WavInfo(
    val audioFormat: Int,
    val channels: Int,
    val sampleRate: Int,
    val byteRate: Int,
    val bitsPerSample: Int,
    val dataOffset: Long,
    val dataBytes: Long,
) {
    companion object {
        fun read(file: File): WavInfo? {
            // A file under 12 bytes cannot hold the RIFF and WAVE tags.
            if (file.length() < 12) return null
            RandomAccessFile(file, "r").use { raf ->
                val head = ByteArray(12)
                raf.readFully(head)
                // Bytes 4 to 7, the RIFF size, are not checked.
                if (String(head, 0, 4, Charsets.US_ASCII) != "RIFF" || String(head, 8, 4, Charsets.US_ASCII) != "WAVE") {
                    return null
                }
                var fmt: IntArray? = null
                val chunkHeader = ByteArray(8)
                // Walks the chunks for as long as a full 8-byte chunk header still fits in the
                // file.
                while (raf.filePointer + 8 <= raf.length()) {
                    raf.readFully(chunkHeader)
                    val id = String(chunkHeader, 0, 4, Charsets.US_ASCII)
                    // The mask reads the size as unsigned, since le32 can return a negative value.
                    val size = le32(chunkHeader, 4).toLong() and 0xffffffffL
                    when (id) {
                        "fmt " -> {
                            val body = ByteArray(16)
                            raf.readFully(body)
                            // Order is format, channels, sample rate, byte rate, bits per sample.
                            // The block align at offset 12 is skipped.
                            fmt = intArrayOf(le16(body, 0), le16(body, 2), le32(body, 4), le32(body, 8), le16(body, 14))
                            // Skips the fmt body past its first 16 bytes, plus the pad byte that
                            // follows an odd-sized chunk.
                            raf.seek(raf.filePointer + size - 16 + (size and 1))
                        }
                        "data" -> {
                            // A data chunk that comes before any fmt chunk gives null.
                            val f = fmt ?: return null
                            val start = raf.filePointer
                            // Limited to the bytes left in the file, so a truncated file or an
                            // oversized size field cannot read past the end.
                            val bytes = minOf(size, raf.length() - start)
                            return WavInfo(f[0], f[1], f[2], f[3], f[4], start, bytes)
                        }
                        else -> raf.seek(raf.filePointer + size + (size and 1))
                    }
                }
                // A file with no data chunk gives null.
                return null
            }
        }

        /**
         * Both bytes are masked, so the result is unsigned, from 0 to 65535.
         */
        private fun le16(b: ByteArray, at: Int): Int = (b[at].toInt() and 0xff) or ((b[at + 1].toInt() and 0xff) shl 8)

        private fun le32(b: ByteArray, at: Int): Int = le16(b, at) or (le16(b, at + 2) shl 16)
    }
}
