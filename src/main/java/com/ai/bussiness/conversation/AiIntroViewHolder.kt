/*
 * Renders the AI intro card in either a collapsed or an expanded form and switches between them on
 * tap. bindExpandedState derives the size, padding, text truncation and icon rotation from
 * item.isExpanded, so the same call serves both the first bind and every toggle.
 */
package com.ai.bussiness.conversation

import android.text.TextUtils
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import com.ai.conversation.databinding.ItemAiIntroBinding
import com.privelor.commonui.uikit.BaseViewHolder
import com.privelor.utility.dpInt

class AiIntroViewHolder(
    val binding: ItemAiIntroBinding
) : BaseViewHolder<AIIntroMessage>(binding) {

    private fun bindExpandedState(item: AIIntroMessage) {
        // When collapsed, the card has a fixed 75 dp height, no top padding, three lines ending in
        // an ellipsis and the icon at 0°. When expanded, the height wraps the content, the top
        // padding is 8 dp, lines are unlimited and the icon is flipped 180°.
        binding.introCard.updateLayoutParams {
            height = if (item.isExpanded) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                dpInt(75)
            }
        }

        binding.introCard.updatePadding(
            left = dpInt(12),
            top = if (item.isExpanded) {
                dpInt(8)
            } else {
                0
            },
            right = dpInt(12),
            bottom = dpInt(8),
        )

        binding.tvIntroContent.text = item.content
        binding.tvIntroContent.maxLines = if (item.isExpanded) {
            Int.MAX_VALUE
        } else {
            3
        }
        binding.tvIntroContent.ellipsize = if (item.isExpanded) {
            null
        } else {
            TextUtils.TruncateAt.END
        }

        binding.ivExpandIcon.rotation = if (item.isExpanded) {
            180f
        } else {
            0f
        }

        binding.introCard.requestLayout()
    }

    override fun bind(item: AIIntroMessage) {
        super.bind(item)
        bindExpandedState(item)

        // The flag is flipped on the item itself, so the chosen state is kept when the same item
        // is bound again after recycling.
        binding.introCard.setOnClickListener {
            item.isExpanded = !item.isExpanded
            bindExpandedState(item)
        }
    }
}
