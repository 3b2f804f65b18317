/*
 * Binds a HintMessage's text into the hint row, falling back to a fixed notice when the content is
 * blank.
 */
package com.ai.bussiness.conversation

import com.ai.conversation.databinding.ItemHintBinding
import com.privelor.commonui.uikit.BaseViewHolder

class HintViewHolder(private val binding: ItemHintBinding) : BaseViewHolder<HintMessage>(binding) {
    override fun bind(item: HintMessage) {
        binding.contentText.text = item.content.ifBlank { "注意：人物所说的一切都是由AI生成的" }
    }
}
