/*
 * Creates the view holder for hint messages by wrapping a newly inflated ItemHintBinding in a
 * HintViewHolder.
 */
package com.ai.bussiness.conversation

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ai.conversation.databinding.ItemHintBinding
import com.privelor.commonui.uikit.BaseViewHolder

class HintHolderFactory : (LayoutInflater, ViewGroup) -> BaseViewHolder<HintMessage> {

    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): BaseViewHolder<HintMessage> {
        // With attachToRoot false, the parent only supplies layout params, and attaching the row
        // is left to the caller.
        return HintViewHolder(ItemHintBinding.inflate(layoutInflater, parent, false))
    }
}
