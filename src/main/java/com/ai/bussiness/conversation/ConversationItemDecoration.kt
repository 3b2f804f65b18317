/*
 * Spaces conversation rows vertically. The first row gets firstTopSpacing above it, the gap
 * between two rows is split in half between them, and the last row gets the full spacing below it.
 */
package com.ai.bussiness.conversation

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class ConversationItemDecoration(
    private val verticalSpacing: Int,
    private val firstTopSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.top = if (position == 0) firstTopSpacing else verticalSpacing / 2
        // With verticalSpacing 16, two neighbours give 8 + 8 = 16 between them, and the last row
        // gets 16 below.
        outRect.bottom = if (position != state.itemCount - 1) verticalSpacing / 2 else verticalSpacing
    }
}
