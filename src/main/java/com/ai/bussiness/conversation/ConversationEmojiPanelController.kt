/*
 * Shows a grid of emoji images inside a panel view and forwards taps on them to a caller-supplied
 * callback. The controller only flips the panel's visibility, while the nested adapter owns the
 * list and each bound holder loads its image with Glide and sets its own click listener. New lists
 * arrive through submitList, which redraws every cell.
 */
package com.ai.bussiness.conversation

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ai.bussiness.conversation.api.EmojiItem
import com.privelor.utility.dpInt
import com.bumptech.glide.Glide

class ConversationEmojiPanelController(
    private val panel: View,
    recyclerView: RecyclerView,
    private val onEmojiClick: (EmojiItem) -> Unit
) {
    /**
     * Built with the constructor's callback, so every cell tap reaches onEmojiClick.
     */
    private val adapter = EmojiAdapter(onEmojiClick)

    init {
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, COLUMN_COUNT)
        recyclerView.adapter = adapter
    }

    fun hide() {
        panel.isVisible = false
    }

    fun isShown(): Boolean {
        return panel.isVisible
    }

    fun submitList(items: List<EmojiItem>) {
        adapter.items = items
    }

    /**
     * Returns the new state: a hidden panel becomes shown and returns true, and a shown panel
     * becomes hidden and returns false.
     */
    fun toggle(): Boolean {
        val shouldShow = !panel.isVisible
        panel.isVisible = shouldShow
        return shouldShow
    }

    class EmojiAdapter(
        private val onClick: (EmojiItem) -> Unit
    ) : RecyclerView.Adapter<EmojiViewHolder>() {
        var items: List<EmojiItem> = emptyList()
            @SuppressLint("NotifyDataSetChanged")
            set(value) {
                field = value
                // Every row is rebound on each assignment with no diffing, so assigning an empty
                // list clears the grid.
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
            val imageView = ImageView(parent.context).apply {
                // The width fills its grid column and the height is fixed.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ITEM_HEIGHT_DP.dpInt()
                )
                scaleType = ImageView.ScaleType.FIT_CENTER
                val padding = 8.dpInt()
                setPadding(padding, padding, padding, padding)
            }
            return EmojiViewHolder(imageView)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
            holder.bind(items[position], onClick)
        }
    }

    class EmojiViewHolder(
        private val image: ImageView
    ) : RecyclerView.ViewHolder(image) {
        fun bind(item: EmojiItem, onClick: (EmojiItem) -> Unit) {
            image.contentDescription = item.title
            Glide.with(image).load(item.imageUrl).fitCenter().into(image)
            // The listener is replaced on every bind, so a recycled view reports the item it now
            // shows rather than an earlier one.
            image.setOnClickListener { onClick(item) }
        }
    }

    companion object {
        private const val COLUMN_COUNT = 4
        private const val ITEM_HEIGHT_DP = 88
    }
}
