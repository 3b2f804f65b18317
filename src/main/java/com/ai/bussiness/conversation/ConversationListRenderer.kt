/*
 * Turns each ConversationUiState into adapter contents, either appending only the new messages or
 * replacing the whole list. It keeps the last rendered message list, hint type and auto-expand
 * flag. It appends only when the old list is an identity prefix of the new one and neither of the
 * other two values changed. When a voice setup hint applies, a VoiceSetupHint item is placed after
 * the messages. reset clears this memory, so the next render does a full setItems.
 */
package com.ai.bussiness.conversation

import com.privelor.commonui.uikit.BaseHolderItem
import com.privelor.commonui.uikit.MultiTypeAdapter

internal class ConversationListRenderer(
    private val adapter: MultiTypeAdapter,
    private val isAiVoiceReplyModeProvider: () -> Boolean,
) {

    /**
     * Holds the very list from the last state, because the prefix check compares items by
     * reference.
     */
    private var previousMessages: List<BaseHolderItem> = emptyList()
    private var previousVoiceHintType: VoiceSetupHintType? = null
    private var previousAutoExpandVoiceTranscript: Boolean? = null

    fun reset() {
        previousMessages = emptyList()
        previousVoiceHintType = null
        previousAutoExpandVoiceTranscript = null
    }

    fun render(state: ConversationUiState) {
        val messages = state.messages
        val hintType = state.visibleVoiceHintType(isAiVoiceReplyModeProvider())
        val voiceHintTypeChanged = hintType != previousVoiceHintType
        val autoExpandChanged = state.autoExpandVoiceTranscriptEnabled != previousAutoExpandVoiceTranscript
        // Only the new tail is appended when the previously rendered list is an unchanged prefix.
        val canAppend = previousMessages.isNotEmpty() &&
            messages.startsWithItems(previousMessages) &&
            !voiceHintTypeChanged &&
            !autoExpandChanged

        when {
            canAppend -> {
                val appendedMessages = messages.drop(previousMessages.size)
                // Example: 3 previous messages, 5 now, hint set: messages 4 and 5 are appended,
                // followed by a fresh VoiceSetupHint.
                if (hintType != null && appendedMessages.isNotEmpty()) {
                    adapter.removeLastItemIf { item -> item is VoiceSetupHint }
                    adapter.appendItems(appendedMessages + VoiceSetupHint(hintType))
                } else {
                    // Also reached with no new messages, in which case an empty list is appended.
                    adapter.appendItems(appendedMessages)
                }
            }

            else -> adapter.setItems(
                if (hintType != null) {
                    messages + VoiceSetupHint(hintType)
                } else {
                    messages
                },
            )
        }

        previousMessages = messages
        previousVoiceHintType = hintType
        previousAutoExpandVoiceTranscript = state.autoExpandVoiceTranscriptEnabled
    }

    companion object {
        fun ConversationUiState.visibleVoiceHintType(
            isAiVoiceReplyMode: Boolean,
        ): VoiceSetupHintType? {
            return when {
                // Quota exhaustion wins over missing config when both flags are set, and outside
                // voice reply mode no hint is returned.
                isAiVoiceReplyMode && voiceQuotaExhausted -> VoiceSetupHintType.VOICE_QUOTA_EXHAUSTED
                isAiVoiceReplyMode && voiceConfigMissing -> VoiceSetupHintType.VOICE_CONFIG_MISSING
                else -> null
            }
        }

        private fun List<BaseHolderItem>.startsWithItems(prefix: List<BaseHolderItem>): Boolean {
            // Items are compared with ===, so a list rebuilt from equal but new item objects fails
            // the check and forces setItems.
            if (size < prefix.size) return false
            return prefix.indices.all { index ->
                this[index] === prefix[index]
            }
        }
    }
}
