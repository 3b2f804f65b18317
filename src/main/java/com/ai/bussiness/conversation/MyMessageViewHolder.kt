/*
 * Binds a user-sent message row by running the base binding, then passing this row's views and
 * fixed options to bindVoiceMessage; menu actions picked there come back through onMenuAction
 * together with the bound message.
 */
package com.ai.bussiness.conversation

import unnamed.R
import com.ai.conversation.databinding.ItemMyMessageBinding
import com.privelor.commonui.uikit.BaseViewHolder

/**
 * 我的消息 ItemView 视图
 */
class MyMessageViewHolder(
    val binding: ItemMyMessageBinding,
) : BaseViewHolder<MyMessage>(binding) {

    /**
     * Set by the list owner; while null, menu actions are ignored.
     */
    var onMenuAction: ((Message, MessageBubbleAction) -> Unit)? = null

    override fun bind(item: MyMessage) {
        super.bind(item)
        // The lambda reads onMenuAction when it runs, so a callback set after bind still gets the
        // action.
        bindVoiceMessage(
            item = item,
            messageTextView = binding.messageTextView,
            voiceLayout = binding.voiceLayout,
            voiceDurationTextView = binding.voiceDuration,
            messageImageView = binding.messageImageView,
            transcriptTextView = binding.transcriptTextView,
            bubbleContainer = binding.bubbleContainer,
            failedIndicator = binding.sendFailedIcon,
            voiceBackground = R.drawable.image_placeholder,
            autoExpandVoiceTranscript = false,
            textPaddingHorizontalDp = 16,
            textPaddingVerticalDp = 16,
            canRepeat = false,
            onMenuAction = { onMenuAction?.invoke(item, it) }
        )
    }
}
