/*
 * Renders one conversation row inside a swipe-reveal layout and forwards taps to listeners that
 * the adapter assigns. bind first returns a recycled row to its closed state, then fills in the
 * avatar, name, last message and time, and wires the click handlers. The top, hide and clear
 * buttons become clickable only while the swipe layout reports its drag state as enabled, so a
 * hidden button cannot fire a menu action.
 */
package com.ai.bussiness.conversation.list

import android.view.View
import com.ai.conversation.databinding.StarchatItemMessageBinding
import com.privelor.commonui.uikit.BaseViewHolder
import com.privelor.commonui.widget.SwipeRevealLayout
import com.privelor.utility.time.formatTimestamp
import com.bumptech.glide.Glide

class StarchatMessageViewHolder(
    private val binding: StarchatItemMessageBinding
) : BaseViewHolder<MessageItem>(binding) {

    interface OnSwipeActionListener {
        fun onTop(item: MessageItem, position: Int)
        fun onHide(item: MessageItem, position: Int)
        fun onClear(item: MessageItem, position: Int)
    }

    /**
     * The listeners are read when a click happens, not when bind runs, so they can be set before
     * or after binding; a null listener drops the click.
     */
    var onSwipeActionListener: OnSwipeActionListener? = null
    var onItemClickListener: ((MessageItem) -> Unit)? = null
    var onItemLongClickListener: ((MessageItem) -> Unit)? = null

    override fun bind(data: MessageItem, position: Int) {
        super.bind(data)

        // Rows are recycled, so a row left open by a previous item would otherwise show its menu,
        // with clickable buttons, for the new data.
        reset()

        Glide.with(binding.ivAvatar).load(data.avatar).circleCrop().into(binding.ivAvatar)
        binding.swipeLayout.setOnClickListener(::closeSwipeLayout)
        binding.swipeLayout.setOnDragStateChangedListener(::onDragStateChanged)
        binding.tvUsername.text = data.name
        binding.tvMessage.text = data.lastMessage
        binding.tvTime.text = formatTimestamp(data.timestamp)

        binding.contentLayout.setOnClickListener { onContentClick(data, it) }
        binding.contentLayout.setOnLongClickListener { onContentLongClick(data, it) }
        // Each menu listener receives the position captured when bind ran; it is not looked up
        // again at click time.
        binding.btnTop.setOnClickListener { onTopClick(data, position, it) }
        binding.btnHide.setOnClickListener { onHideClick(data, position, it) }
        binding.btnClear.setOnClickListener { onClearClick(data, position, it) }
    }

    fun reset() {
        binding.swipeLayout.close(false)
        updateMenuClick(false)
    }

    fun updateMenuClick(isClickable: Boolean) {
        binding.btnTop.isClickable = isClickable
        binding.btnHide.isClickable = isClickable
        binding.btnClear.isClickable = isClickable
    }

    private fun onContentClick(data: MessageItem, view: View) {
        onItemClickListener?.invoke(data)
    }

    private fun onContentLongClick(data: MessageItem, view: View): Boolean {
        onItemLongClickListener?.invoke(data)
        // Returning true consumes the long press, so the content's ordinary click does not also
        // fire.
        return true
    }

    /**
     * This is registered on the swipe layout itself, so the view is normally that layout; the type
     * check guards the cast.
     */
    private fun closeSwipeLayout(view: View) {
        if (view is SwipeRevealLayout) {
            view.closeWithOperation()
        }
    }

    /**
     * This makes the menu buttons' clickability follow the drag state the layout reports.
     */
    private fun onDragStateChanged(enable: Boolean) {
        if (enable) {
            updateMenuClick(true)
        } else {
            updateMenuClick(false)
        }
    }

    private fun onTopClick(data: MessageItem, position: Int, view: View) {
        onSwipeActionListener?.onTop(data, position)
    }

    private fun onHideClick(data: MessageItem, position: Int, view: View) {
        onSwipeActionListener?.onHide(data, position)
    }

    private fun onClearClick(data: MessageItem, position: Int, view: View) {
        onSwipeActionListener?.onClear(data, position)
    }
}
