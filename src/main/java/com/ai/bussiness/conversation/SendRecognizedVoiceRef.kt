package com.ai.bussiness.conversation

import com.privelor.utility.speech.RecordedVoice

internal class SendRecognizedVoiceRef(
    private val activity: ConversationActivity,
) : (String, String, RecordedVoice) -> Unit {

    /**
     * Text and language are both strings, so their order must match the activity method.
     */
    override fun invoke(text: String, language: String, recordedVoice: RecordedVoice) {
        activity.sendRecognizedVoiceMessage(text, language, recordedVoice)
    }
}
