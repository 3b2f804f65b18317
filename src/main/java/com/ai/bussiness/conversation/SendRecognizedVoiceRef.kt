package com.ai.bussiness.conversation

import com.privelor.utility.speech.RecordedVoice

internal class SendRecognizedVoiceRef(
    private val activity: ConversationActivity,
) : (String, String, RecordedVoice) -> Unit {

    /**
     * Message id and recognized text are both strings, so their order must match the activity
     * method.
     */
    override fun invoke(messageId: String, content: String, recordedVoice: RecordedVoice) {
        activity.sendRecognizedVoiceMessage(messageId, content, recordedVoice)
    }
}
