/*
 * Shows a voice-setup hint row: bind picks the text and action label by the item's type and wires
 * both buttons to callbacks, and onRecycled clears the listeners so a reused view keeps no handler
 * tied to an old item.
 */
package com.ai.bussiness.conversation

import unnamed.R
import com.ai.conversation.databinding.ItemVoiceSetupHintBinding
import com.privelor.commonui.uikit.BaseViewHolder

internal class VoiceSetupHintViewHolder(
    private val binding: ItemVoiceSetupHintBinding,
) : BaseViewHolder<VoiceSetupHint>(binding) {

    var onActionClick: ((VoiceSetupHint) -> Unit)? = null
    var onTextModeClick: (() -> Unit)? = null

    override fun bind(item: VoiceSetupHint) {
        when (item.type) {
            VoiceSetupHintType.VOICE_CONFIG_MISSING -> {
                binding.voiceSetupHintText.setText(R.string.voice_config_missing_hint)
                binding.voiceSetupHintAction.setText(R.string.voice_config_missing_action)
            }

            VoiceSetupHintType.VOICE_QUOTA_EXHAUSTED -> {
                binding.voiceSetupHintText.setText(R.string.voice_quota_exhausted_hint)
                binding.voiceSetupHintAction.setText(R.string.voice_quota_exhausted_action)
            }
        }
        // Callbacks are read at click time, so they may be set after bind.
        binding.voiceSetupHintTextModeAction.setOnClickListener {
            onTextModeClick?.invoke()
        }
        binding.voiceSetupHintAction.setOnClickListener {
            // The bound item is passed back so the caller can tell which hint was tapped.
            onActionClick?.invoke(item)
        }
    }

    override fun onRecycled() {
        binding.voiceSetupHintTextModeAction.setOnClickListener(null)
        binding.voiceSetupHintAction.setOnClickListener(null)
    }
}
