package com.privelor.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper

/**
 * A row that reveals a button group on a horizontal drag to the left. The first child is the
 * button group, laid out at the end edge; the last child is the content that slides over it.
 * The drag-state listener gets true once the group is fully open (its buttons may be tapped) and
 * false once it is closed again.
 */
class SwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var onDragStateChanged: ((Boolean) -> Unit)? = null
    private var isOpen = false

    private val mainView: View?
        get() = if (childCount > 0) getChildAt(childCount - 1) else null

    private val secondaryView: View?
        get() = if (childCount > 1) getChildAt(0) else null

    private val revealWidth: Int
        get() = secondaryView?.width ?: 0

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean =
            child === mainView && revealWidth > 0

        override fun getViewHorizontalDragRange(child: View): Int = revealWidth

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int =
            left.coerceIn(paddingLeft - revealWidth, paddingLeft)

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int = child.top

        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            // A drag inside a list must not be taken over by the list's own scrolling.
            parent?.requestDisallowInterceptTouchEvent(true)
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val minFling = dragHelper.minVelocity
            // A fast fling decides; otherwise the row opens when dragged past half the group.
            val open = when {
                xvel < -minFling -> true
                xvel > minFling -> false
                else -> releasedChild.left - paddingLeft < -revealWidth / 2
            }
            val targetLeft = if (open) paddingLeft - revealWidth else paddingLeft
            dragHelper.settleCapturedViewAt(targetLeft, releasedChild.top)
            postInvalidateOnAnimation()
        }

        override fun onViewDragStateChanged(state: Int) {
            if (state == ViewDragHelper.STATE_IDLE) {
                val main = mainView ?: return
                updateOpenState(revealWidth > 0 && main.left - paddingLeft <= -revealWidth)
            }
        }
    })

    fun setOnDragStateChangedListener(listener: (Boolean) -> Unit) {
        onDragStateChanged = listener
    }

    fun open(animate: Boolean) {
        moveMainTo(paddingLeft - revealWidth, animate)
    }

    fun close(animate: Boolean) {
        moveMainTo(paddingLeft, animate)
    }

    /**
     * Closes with the slide animation, as after one of the revealed buttons was used.
     */
    fun closeWithOperation() {
        close(true)
    }

    private fun moveMainTo(left: Int, animate: Boolean) {
        val main = mainView ?: return
        if (animate && isLaidOut) {
            if (dragHelper.smoothSlideViewTo(main, left, main.top)) {
                postInvalidateOnAnimation()
            } else {
                updateOpenState(left != paddingLeft && revealWidth > 0)
            }
        } else {
            dragHelper.abort()
            main.offsetLeftAndRight(left - main.left)
            updateOpenState(left != paddingLeft && revealWidth > 0)
        }
    }

    private fun updateOpenState(open: Boolean) {
        if (isOpen == open) return
        isOpen = open
        onDragStateChanged?.invoke(open)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The button group sits at the end edge; the content keeps its open/closed offset across
        // layouts.
        secondaryView?.let { group ->
            val groupRight = right - left - paddingRight
            group.layout(groupRight - group.measuredWidth, group.top, groupRight, group.bottom)
        }
        mainView?.let { main ->
            if (isOpen) main.offsetLeftAndRight(paddingLeft - revealWidth - main.left)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        if (dragHelper.viewDragState != ViewDragHelper.STATE_DRAGGING) {
            super.onTouchEvent(event)
        }
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation()
        }
    }
}
