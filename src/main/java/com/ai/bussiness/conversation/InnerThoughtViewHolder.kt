/*
 * Binds an inner-thought item by making the whole row clickable; taps pass through a debounce
 * before reaching the optional onClick callback, and recycling removes the listener.
 */
package com.ai.bussiness.conversation

import com.ai.conversation.databinding.ItemInnerThoughtBinding
import com.privelor.commonui.uikit.BaseViewHolder

class InnerThoughtViewHolder(
    private val binding: ItemInnerThoughtBinding
) : BaseViewHolder<InnerThoughtMessage>(binding) {

    var onClick: ((InnerThoughtMessage) -> Unit)? = null

    override fun bind(item: InnerThoughtMessage) {
        binding.root.setOnClickListener { dispatchDebouncedClick(item) }
    }

    override fun onRecycled() {
        binding.root.setOnClickListener(null)
    }

    /**
     * Kept per holder, not per item, so the debounce carries over when the holder is rebound to
     * another item.
     */
    private var lastClickAt = 0L

    // Ignores clicks that arrive within CLICK_DEBOUNCE_MS of the last accepted one
    private fun dispatchDebouncedClick(item: InnerThoughtMessage) {
        val now = System.currentTimeMillis()
        // Example: taps at 1000 and 1500 ms give 500 < 800, so the second tap is dropped.
        if (now - lastClickAt < CLICK_DEBOUNCE_MS) return
        lastClickAt = now
        onClick?.invoke(item)
    }

    private companion object {
        const val CLICK_DEBOUNCE_MS = 800L
    }
}
