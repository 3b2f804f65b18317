/*
 * Streams a recorded PCM file to a speech recognition service over a WebSocket and reports
 * partial, final, completed and error events on the main thread. Each recognizeFile call builds a
 * session that connects at once; onOpen sends run-task, and the server's task-started reply starts
 * a coroutine that uploads the audio in 100 ms frames and then sends finish-task. Server result
 * messages become Partial or Final events, and task-finished joins the final sentences into one
 * Completed event. One atomic closed flag is shared by close and fail, so teardown runs once and
 * later ordinary events are dropped.
 */
package com.privelor.network.realtime

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.privelor.network.HttpConstants
import com.privelor.network.HttpUtil
import com.privelor.utility.speech.PcmAudioFileDecoder
import com.privelor.utility.speech.RecordedVoice
import com.privelor.utility.speech.SpeechRecognizer
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONException
import org.json.JSONObject

/**
 * Each call gets its own session, so several recognitions can run at the same time on the same
 * client and handler.
 */
class WssAliyunSpeechRecognizer(
    private val okHttpClient: OkHttpClient = HttpUtil.provideClient(),
    private val wssUrl: String = HttpConstants.serverUrl("wss://asr-gateway.example/ws"),
    private val model: String = DEFAULT_MODEL,
    private val mainHandler: Handler = Handler(Looper.getMainLooper()),
) : SpeechRecognizer {

    override fun recognizeFile(
        recordedVoice: RecordedVoice,
        onEvent: (SpeechRecognizer.Event) -> Unit
    ): SpeechRecognizer.Session {
        // The session is already connecting when it is returned; the caller stops it early with
        // close().
        return SessionImpl(
            recordedVoice = recordedVoice,
            onEvent = onEvent
        ).also { session ->
            session.start()
        }
    }

    private inner class SessionImpl(
        private val recordedVoice: RecordedVoice,
        private val onEvent: (SpeechRecognizer.Event) -> Unit
    ) : SpeechRecognizer.Session {

        /**
         * The same random id is put in run-task and finish-task so the server ties both messages
         * to one task.
         */
        private val taskId = UUID.randomUUID().toString()
        /**
         * Cancelling this scope in close or fail stops the upload coroutine at its next delay.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        private val closed = AtomicBoolean(false)
        private var webSocket: WebSocket? = null
        private var sendJob: Job? = null
        /**
         * Guards finish-task so it is sent at most once per session.
         */
        private var finishSent = false
        /**
         * Only touched from parseServerEvent, which runs from the socket's text callbacks.
         */
        private val finalSentences = mutableListOf<String>()

        fun start() {
            val request = Request.Builder()
                .url(wssUrl)
                .headers(HttpUtil.getCommonHeaders())
                .build()

            Log.d(TAG, "connect task_id=$taskId model=$model")

            webSocket = okHttpClient.newWebSocket(request, Listener())
        }

        override fun close() {
            // close and fail share this flag, so whichever runs first does the teardown and the
            // other returns.
            if (!closed.compareAndSet(false, true)) return
            sendJob?.cancel()
            scope.cancel()
            webSocket?.close(NORMAL_CLOSE_CODE, "client_done")
            webSocket = null
            Log.d(TAG, "close task_id=$taskId")
        }

        private fun dispatch(event: SpeechRecognizer.Event) {
            // The flag is checked again on the main thread, because close may run between posting
            // and running the event.
            if (closed.get()) return
            mainHandler.post {
                if (!closed.get()) {
                    onEvent(event)
                }
            }
        }

        /**
         * Used for terminal events: fail sets the flag before it dispatches, and task-finished
         * dispatches before close, so the checks in dispatch would drop an event that is sent
         * after the flag is set.
         */
        private fun dispatchEvenIfClosed(event: SpeechRecognizer.Event) {
            mainHandler.post { onEvent(event) }
        }

        /**
         * Sets the flag before dispatching, so at most one terminal Error comes from this path,
         * and only if close has not already run.
         */
        private fun fail(cause: Throwable) {
            if (!closed.compareAndSet(false, true)) return
            sendJob?.cancel()
            scope.cancel()
            webSocket?.close(ERROR_CLOSE_CODE, "asr_failed")
            webSocket = null
            dispatchEvenIfClosed(SpeechRecognizer.Event.Error(cause))
        }

        private inner class Listener : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                Log.d(TAG, "open http=${response.code} task_id=$taskId")
                sendRunTask(webSocket)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                parseServerEvent(text)
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                Log.w(TAG, "unexpected binary response bytes=${bytes.size}")
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                Log.d(TAG, "closed code=$code reason=$reason task_id=$taskId")
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // A close from the server that arrives before task-finished ends the session
                // with an Error; OkHttp calls onClosed only after this side closes too.
                if (!closed.get()) {
                    fail(IOException("WebSocket closed before task finished: $code $reason"))
                }
            }

            /**
             * After a local close, a failure report from the socket is ignored rather than turned
             * into an Error.
             */
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                if (closed.get()) return
                // With no HTTP response this is empty, and the exception message then falls back
                // to the cause's message.
                val status = response?.let { "HTTP ${it.code} ${it.message}" }.orEmpty()
                fail(IOExceptionWithContext(status.trim(), t))
            }
        }

        /**
         * Asks for 16 kHz PCM recognition, matching the frame size used in streamPcm.
         */
        private fun sendRunTask(socket: WebSocket) {
            val message = JSONObject().apply {
                put("header", JSONObject().apply {
                    put("action", "run-task")
                    put("task_id", taskId)
                    put("streaming", STREAMING_DUPLEX)
                })
                put("payload", JSONObject().apply {
                    put("task_group", "audio")
                    put("task", "asr")
                    put("function", "recognition")
                    put("model", model)
                    put("parameters", JSONObject().apply {
                        put("format", PCM_FORMAT)
                        put("sample_rate", SAMPLE_RATE)
                    })
                    put("input", JSONObject())
                })
            }.toString()

            Log.d(TAG, "send run-task task_id=$taskId")
            socket.send(message)
        }

        /**
         * Messages without a header and unknown event names are ignored; only malformed JSON ends
         * the session.
         */
        private fun parseServerEvent(raw: String) {
            try {
                val root = JSONObject(raw)
                val header = root.optJSONObject("header") ?: return
                when (header.optString("event")) {
                    "task-started" -> {
                        Log.d(TAG, "task-started task_id=$taskId")
                        startAudioUpload()
                    }
                    "result-generated" -> parseResult(root)
                    "task-finished" -> {
                        // Sentences are joined with no separator, so ["Hello", "world"] becomes
                        // "Helloworld"; a blank result is reported as an Error instead.
                        val text = finalSentences.joinToString("").trim()
                        if (text.isBlank()) {
                            dispatchEvenIfClosed(SpeechRecognizer.Event.Error(IllegalStateException("语音识别结果为空")))
                        } else {
                            dispatchEvenIfClosed(SpeechRecognizer.Event.Completed(text))
                        }
                        // close runs after the event is posted, and dispatchEvenIfClosed does not
                        // check the flag, so Completed is still delivered.
                        close()
                    }
                    "task-failed" -> {
                        val code = header.optString("error_code")
                        val message = header.optString("error_message")
                        fail(IllegalStateException("ASR task-failed $code: $message"))
                    }
                }
            } catch (e: JSONException) {
                fail(IllegalStateException("语音识别响应格式错误", e))
            }
        }

        private fun parseResult(root: JSONObject) {
            val sentence = root.optJSONObject("payload")
                ?.optJSONObject("output")
                ?.optJSONObject("sentence")
                ?: return
            // Heartbeat sentences carry no speech and are skipped, as are blank texts.
            if (sentence.optBoolean("heartbeat", false)) return
            val text = sentence.optString("text").trim()
            if (text.isBlank()) return
            // Only end-of-sentence results are kept for the final text; the rest are Partial
            // updates.
            if (sentence.optBoolean("sentence_end", false)) {
                finalSentences += text
                dispatch(SpeechRecognizer.Event.Final(text))
            } else {
                dispatch(SpeechRecognizer.Event.Partial(text))
            }
        }

        private fun startAudioUpload() {
            // A repeated task-started, or one that arrives after close, does not start a second
            // upload.
            if (sendJob != null || closed.get()) return
            sendJob = scope.launch {
                try {
                    streamPcm(recordedVoice)
                    sendFinishTask()
                } catch (cancelled: CancellationException) {
                    // Rethrown so that cancellation from close or fail is not reported as a second
                    // failure.
                    throw cancelled
                } catch (t: Throwable) {
                    // Decoder or send errors end the session with an Error event.
                    fail(t)
                }
            }
        }

        // Sends whole frames paced in real time; leftover bytes wait for the next decoded chunk.
        private suspend fun streamPcm(recordedVoice: RecordedVoice) {
            // With 3200-byte frames, a 5000-byte chunk sends one frame and keeps 1800 bytes; a
            // following 2000-byte chunk gives 3800 bytes, sends one frame and keeps 600.
            val pending = ByteArrayOutputStream(FRAME_BYTES)
            PcmAudioFileDecoder.stream(recordedVoice.file) { chunk ->
                pending.write(chunk)
                val data = pending.toByteArray()
                var offset = 0
                while (data.size - offset >= FRAME_BYTES) {
                    val next = offset + FRAME_BYTES
                    sendAudioFrame(data.copyOfRange(offset, next))
                    // One 3200-byte frame holds 100 ms of 16-bit audio, so waiting 100 ms per
                    // frame uploads the file in real time.
                    delay(FRAME_MILLIS)
                    offset = next
                }
                pending.reset()
                if (offset < data.size) {
                    pending.write(data, offset, data.size - offset)
                }
            }
            // The last partial frame is sent short instead of being padded.
            if (pending.size() > 0 && !closed.get()) {
                sendAudioFrame(pending.toByteArray())
                delay(FRAME_MILLIS)
            }
        }

        private fun sendAudioFrame(frame: ByteArray) {
            // After close the socket is null and the flag is set, so a late frame is dropped.
            if (closed.get()) return
            webSocket?.send(ByteString.of(*frame))
        }

        private fun sendFinishTask() {
            // Skipped after close, so the server never gets finish-task for a session that is
            // already torn down.
            if (finishSent || closed.get()) return
            finishSent = true
            val message = JSONObject().apply {
                put("header", JSONObject().apply {
                    put("action", "finish-task")
                    put("task_id", taskId)
                    put("streaming", STREAMING_DUPLEX)
                })
                put("payload", JSONObject().apply {
                    put("input", JSONObject())
                })
            }.toString()

            Log.d(TAG, "send finish-task task_id=$taskId")
            webSocket?.send(message)
        }
    }

    /**
     * The message is the HTTP status when there is one, otherwise the cause's message, otherwise a
     * fixed text.
     */
    private class IOExceptionWithContext(
        message: String,
        cause: Throwable
    ) : IOException(message.ifBlank { cause.message ?: "WebSocket 连接失败" }, cause)

    private companion object {
        private const val TAG = "WssAsr"
        private const val DEFAULT_MODEL = "fun-asr-realtime"
        private const val PCM_FORMAT = "pcm"
        private const val STREAMING_DUPLEX = "duplex"
        private const val SAMPLE_RATE = 16_000
        private const val FRAME_MILLIS = 100L
        // 16000 / 10 * 2 = 3200 bytes, which is one tenth of a second of 16-bit mono samples.
        private const val FRAME_BYTES = SAMPLE_RATE / 10 * Short.SIZE_BYTES

        private const val NORMAL_CLOSE_CODE = 1000
        // In the WebSocket protocol, 1011 reports an unexpected condition, while 1000 marks a
        // normal close.
        private const val ERROR_CLOSE_CODE = 1011
    }
}
