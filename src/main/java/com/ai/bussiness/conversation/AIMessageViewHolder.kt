/*
 * Binds an AIMessage into its bubble row by handing all rendering to bindVoiceMessage with
 * AI-specific settings: the AI voice background, 16/20 dp text padding and no failure indicator.
 * Both provider lambdas are called on every bind, so the transcript auto-expand setting and repeat
 * eligibility use their values at bind time. Choices made in the bubble's menu leave the holder
 * through onMenuAction.
 */
package com.ai.bussiness.conversation

import com.ai.conversation.databinding.ItemAiMessageBinding
import com.privelor.commonui.uikit.BaseViewHolder
import unnamed.ImageResources

/**
 * AIMessage 的 ViewHolder
 * 负责渲染 AI 消息气泡（文本、语音、图片、表情）
 */
class AIMessageViewHolder(
    val binding: ItemAiMessageBinding,
    private val autoExpandVoiceTranscriptProvider: () -> Boolean,
    private val canRepeatProvider: (AIMessage) -> Boolean
) : BaseViewHolder<AIMessage>(binding) {

    /**
     * Set by the owner to receive bubble menu actions. While it is null, any chosen action is
     * dropped.
     */
    var onMenuAction: ((com.ai.bussiness.conversation.Message, MessageBubbleAction) -> Unit)? = null

    private fun dispatchMenuAction(
        holder: AIMessageViewHolder,
        item: AIMessage,
        action: MessageBubbleAction
    ) {
        holder.onMenuAction?.invoke(item, action)
    }

    override fun bind(item: AIMessage) {
        super.bind(item)
        val messageTextView = binding.message
        val voiceLayout = binding.voiceLayout
        val voiceDuration = binding.voiceDuration
        val messageImageView = binding.messageImageView
        val transcriptTextView = binding.transcriptTextView
        // Passing this holder means onMenuAction is read when the menu item is clicked, so a
        // listener set after binding still receives the action.
        bindVoiceMessage(
            item = item,
            messageTextView = messageTextView,
            voiceLayout = voiceLayout,
            voiceDurationTextView = voiceDuration,
            messageImageView = messageImageView,
            transcriptTextView = transcriptTextView,
            bubbleContainer = binding.bubbleContainer,
            failedIndicator = null,
            voiceBackground = ImageResources.aiVoiceBubbleBackground,
            autoExpandVoiceTranscript = autoExpandVoiceTranscriptProvider(),
            textPaddingHorizontalDp = 16,
            textPaddingVerticalDp = 20,
            canRepeat = canRepeatProvider(item),
            onMenuAction = { action ->
                dispatchMenuAction(this, item, action)
            }
        )
    }
}
