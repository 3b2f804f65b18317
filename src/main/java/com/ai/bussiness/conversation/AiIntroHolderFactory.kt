/*
 * Creates the view holder for AI intro messages by wrapping a newly inflated ItemAiIntroBinding in
 * an AiIntroViewHolder.
 */
package com.ai.bussiness.conversation

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ai.conversation.databinding.ItemAiIntroBinding
import com.privelor.commonui.uikit.BaseViewHolder

class AiIntroHolderFactory : (LayoutInflater, ViewGroup) -> BaseViewHolder<AIIntroMessage> {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BaseViewHolder<AIIntroMessage> {
        // With attachToRoot false, the parent only supplies layout params, and attaching the row
        // is left to the caller.
        return AiIntroViewHolder(ItemAiIntroBinding.inflate(inflater, parent, false))
    }
}
