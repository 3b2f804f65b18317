/*
 * Reads the current UI state each time it is called and reports whether auto-expanding voice
 * transcripts is turned on.
 */
package com.ai.bussiness.conversation

internal class AutoExpandVoiceCheck(
    private val activity: ConversationActivity,
) : () -> Boolean {

    override fun invoke(): Boolean =
        activity.viewModel.uiState.value.autoExpandVoiceTranscriptEnabled
}
