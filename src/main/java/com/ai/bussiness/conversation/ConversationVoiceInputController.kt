/*
 * Turns a press-and-hold on the voice button into a recorded clip, which is transcribed and passed
 * back through onRecognizedVoice. Touch events drive a small state machine. A down starts
 * recording, and moving above the input container switches a cancel state on or off. Lifting then
 * either discards the clip or sends it to the speech recognizer. Every state change calls
 * updateVoicePressUi, which redraws the bar from the press flags. Call bindPressInteraction to
 * wire up the touch listener, and call release to stop recording, close any recognition session
 * and delete the file that has not been handed on.
 */
package com.ai.bussiness.conversation

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.ai.conversation.databinding.SendQuestLayoutBinding
import com.privelor.commonui.widget.PermissionOverlayType
import com.privelor.commonui.widget.showPermissionOverlay
import com.privelor.network.realtime.SpeechRecognizerFactory
import com.privelor.utility.ToastUtils
import com.privelor.utility.speech.ChatVoiceFileStore
import com.privelor.utility.speech.ChatVoiceRecorder
import com.privelor.utility.speech.RecordedVoice
import com.privelor.utility.speech.SpeechRecognizer
import unnamed.ImageResources
import unnamed.StringResources
import java.io.File
import java.util.UUID

class ConversationVoiceInputController(
    private val activity: Activity,
    private val binding: SendQuestLayoutBinding,
    private val permissionLauncher: ActivityResultLauncher<String>,
    private val chatIdProvider: () -> String?,
    private val onHideMorePanel: () -> Unit,
    private val onHideKeyboard: () -> Unit,
    private val onRenderState: () -> Unit,
    private val onRecognizedVoice: (messageId: String, content: String, voice: RecordedVoice) -> Unit
) {
    /**
     * Only setVoiceInputMode changes this value; while it is false the touch handler returns false
     * and ignores presses.
     */
    var isVoiceInputMode: Boolean = false
        private set

    private val voiceRecorder = ChatVoiceRecorder()
    private val speechRecognizer = SpeechRecognizerFactory.create()
    /**
     * True only between a recorder start that succeeded and the next finishVoicePress;
     * isVoiceCanceling is true while the finger is above the input container.
     */
    private var isVoicePressing = false
    private var isVoiceCanceling = false
    private var recordingMessageId: String? = null
    private var recognitionSession: SpeechRecognizer.Session? = null
    /**
     * The recording that recognitionSession is working on; it is cleared once a result arrives, so
     * release deletes only a file that was not handed to onRecognizedVoice.
     */
    private var pendingRecognitionFile: File? = null

    fun bindPressInteraction() {
        binding.voiceInputButton.isClickable = true
        binding.voiceInputButton.setOnTouchListener { view, event ->
            onVoicePressTouch(view, event)
        }
    }

    fun release() {
        voiceRecorder.stop(cancel = true)
        recognitionSession?.close()
        recognitionSession = null
        pendingRecognitionFile?.delete()
        pendingRecognitionFile = null
    }

    fun setVoiceInputMode(enabled: Boolean) {
        isVoiceInputMode = enabled
        isVoicePressing = false
        isVoiceCanceling = false
        binding.inputYourQuest.visibility = if (enabled) View.GONE else View.VISIBLE
        binding.voiceInputIcon.visibility = if (enabled) View.VISIBLE else View.GONE
        binding.voiceInputButton.visibility = if (enabled) View.VISIBLE else View.GONE
        binding.homeIconSend.setImageResource(if (enabled) {
            ImageResources.voiceModeSendIcon
        } else {
            ImageResources.textModeSendIcon
        })
        updateVoicePressUi()
        onRenderState()
        if (enabled) {
            onHideKeyboard()
            binding.inputYourQuest.clearFocus()
        }
    }

    private fun onVoicePressTouch(view: View, event: MotionEvent): Boolean {
        // Returning false leaves the event unconsumed when voice mode is off; in voice mode every
        // action is consumed, including ones not handled below.
        if (!isVoiceInputMode) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                onHideMorePanel()
                startVoicePress()
            }

            MotionEvent.ACTION_MOVE -> {
                updateVoiceCanceling(isTouchAboveVoiceInput(event))
            }

            MotionEvent.ACTION_UP -> {
                view.performClick()
                // Lifting above the input container discards the clip; lifting inside it sends the
                // clip for recognition.
                finishVoicePress(cancel = isVoiceCanceling)
            }

            MotionEvent.ACTION_CANCEL -> {
                // A gesture taken over by a parent or the system always discards the recording.
                finishVoicePress(cancel = true)
            }

            else -> return true
        }
        return true
    }

    private fun startVoicePress() {
        // Without permission the press only shows the overlay; it is not resumed after the user
        // grants permission, so a new press is needed.
        if (!ensureRecordAudioPermission()) {
            return
        }
        val chatId = chatIdProvider()?.takeIf { it.isNotBlank() }
        if (chatId == null) {
            ToastUtils.showToast("当前聊天暂不支持语音")
            return
        }
        // Each press gets a fresh id, which goes to createOutputFile together with the chat id and
        // later to onRecognizedVoice as the message id.
        val messageId = UUID.randomUUID().toString()
        val outputFile = ChatVoiceFileStore.createOutputFile(activity, chatId, messageId, "m4a")
        // The return inside onFailure exits startVoicePress, so a failed start leaves
        // isVoicePressing false and recordingMessageId unset.
        runCatching {
            voiceRecorder.start(outputFile)
            recordingMessageId = messageId
        }.onFailure {
            ToastUtils.showToast(it.message ?: "录音启动失败")
            return
        }
        isVoicePressing = true
        isVoiceCanceling = false
        updateVoicePressUi()
    }

    private fun finishVoicePress(cancel: Boolean) {
        // Reached after a refused permission or a failed start; the recorder is still stopped with
        // cancel and the UI is reset.
        if (!isVoicePressing) {
            voiceRecorder.stop(cancel = true)
            isVoiceCanceling = false
            updateVoicePressUi()
            return
        }
        // State and UI are reset before the checks below, so every exit leaves the bar idle.
        val recordedVoice = voiceRecorder.stop(cancel = cancel)
        val messageId = recordingMessageId
        recordingMessageId = null
        isVoicePressing = false
        isVoiceCanceling = false
        updateVoicePressUi()
        if (cancel) {
            return
        }
        if (recordedVoice == null || messageId.isNullOrBlank()) {
            ToastUtils.showToast("录音失败")
            return
        }
        recognizeAndSendVoice(recordedVoice, messageId)
    }

    private fun recognizeAndSendVoice(recordedVoice: RecordedVoice, messageId: String) {
        // Only one recognition runs at a time: a new clip closes the earlier session and deletes
        // that session's file.
        recognitionSession?.close()
        pendingRecognitionFile?.delete()
        pendingRecognitionFile = recordedVoice.file
        recognitionSession = speechRecognizer.recognizeFile(recordedVoice) { event ->
            activity.runOnUiThread {
                when (event) {
                    is SpeechRecognizer.Event.Completed -> {
                        recognitionSession = null
                        pendingRecognitionFile = null
                        if (event.text.isBlank()) {
                            recordedVoice.file.delete()
                            ToastUtils.showToast("语音识别结果为空")
                            return@runOnUiThread
                        }
                        // On success the file is not deleted here; it travels with the
                        // RecordedVoice to onRecognizedVoice.
                        onRecognizedVoice(messageId, event.text, recordedVoice)
                    }

                    is SpeechRecognizer.Event.Error -> {
                        recognitionSession = null
                        pendingRecognitionFile = null
                        recordedVoice.file.delete()
                        ToastUtils.showToast(event.cause.message ?: "语音识别失败")
                    }

                    is SpeechRecognizer.Event.Final,
                    is SpeechRecognizer.Event.Partial -> Unit
                }
            }
        }
    }

    private fun isTouchAboveVoiceInput(event: MotionEvent): Boolean {
        val inputLocation = IntArray(2)
        binding.inputContainer.getLocationOnScreen(inputLocation)
        // rawY and the container location are both screen coordinates. With the container top at y
        // 1800, a finger at 1750 counts as above (cancel) and one at 1820 does not.
        return event.rawY < inputLocation[1]
    }

    private fun updateVoiceCanceling(isCanceling: Boolean) {
        // Skipped when the value is unchanged, so repeated MOVE events redraw only when the finger
        // crosses the container's top edge.
        if (isVoiceCanceling == isCanceling) {
            return
        }
        isVoiceCanceling = isCanceling
        updateVoicePressUi()
    }

    /**
     * Canceling takes priority over pressing for both the hint text and the background. While
     * pressing, the wave shows, and the voice icon, button label and send icon are hidden.
     */
    private fun updateVoicePressUi() {
        binding.voiceRecordingHint.visibility = if (isVoicePressing) View.VISIBLE else View.GONE
        binding.voiceRecordingHint.setText(
            when {
                isVoiceCanceling -> StringResources.voiceCancelingHint
                isVoicePressing -> StringResources.voicePressingHint
                else -> StringResources.voiceIdleHint
            }
        )
        binding.inputContainer.setBackgroundResource(
            when {
                isVoiceCanceling -> ImageResources.inputCancelingBackground
                isVoicePressing -> ImageResources.inputPressingBackground
                else -> ImageResources.inputDefaultBackground
            }
        )
        binding.voiceRecordingWave.visibility = if (isVoicePressing) View.VISIBLE else View.GONE
        binding.voiceInputIcon.visibility = if (isVoiceInputMode && !isVoicePressing) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.voiceInputButton.text = if (isVoicePressing) {
            ""
        } else {
            activity.getString(StringResources.voiceInputButtonText)
        }
        binding.voiceInputButton.visibility = if (isVoiceInputMode) View.VISIBLE else View.GONE
        binding.homeIconSend.visibility = if (isVoicePressing) View.GONE else View.VISIBLE
    }

    private fun ensureRecordAudioPermission(): Boolean {
        val hasPermission = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED

        // The overlay's action launches the system permission request; the result goes to the
        // launcher's callback, not back to this press.
        if (!hasPermission) {
            activity.showPermissionOverlay(PermissionOverlayType.MICROPHONE) {
                requestRecordAudioPermission()
            }
        }

        return hasPermission
    }

    private fun requestRecordAudioPermission() {
        permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
    }
}
