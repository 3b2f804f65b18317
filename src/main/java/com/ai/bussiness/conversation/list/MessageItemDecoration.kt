/*
 * Spaces list rows vertically by giving each row half the spacing above and below, so neighbouring
 * rows add up to the full spacing, and gives the outer edges the full spacing.
 */
package com.ai.bussiness.conversation.list

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class MessageItemDecoration(private val verticalSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // 设置每个Item的间距
        outRect.top = verticalSpacing / 2
        outRect.bottom = verticalSpacing / 2
        
        // 获取Item位置
        val position = parent.getChildAdapterPosition(view)
        
        // 如果是第一个Item，添加顶部间距
        if (position == 0) {
            // No row sits above the first, so it takes the full gap here: with a spacing of 20 it
            // gets 20 on top and 10 below.
            outRect.top = verticalSpacing
        }
        
        // 如果是最后一个Item，添加底部间距
        val itemCount = state.itemCount
        // With an odd spacing such as 15, inner gaps are 7 + 7 = 14, but this edge still gets 15.
        if (position == itemCount - 1) {
            outRect.bottom = verticalSpacing
        }
    }
}
