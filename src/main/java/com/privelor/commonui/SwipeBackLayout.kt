/*
 * Frame container that lets a child be dragged right by a horizontal swipe. On release it either
 * slides the child off the right edge and notifies a listener, or springs it back. Touch handling
 * marks the gesture as horizontal once it passes touch slop; this keeps interception on and lets
 * the drag helper capture the child. DragCallback then clamps the movement and makes the release
 * decision.
 */
package com.privelor.commonui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import kotlin.math.abs

/**
 * 实现右滑返回的容器布局
 * 继承自FrameLayout，使用ViewDragHelper实现拖拽手势处理
 * 子视图跟随手指向右移动，当拖拽超过宽度的阈值比例（默认1/3）
 * 或松手速度超过最小速度时完成返回操作
 */
class SwipeBackLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * A sensitivity of 1f keeps ViewDragHelper's default touch slop.
     */
    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, DragCallback())
    private var finishThresholdRatio = DEFAULT_FINISH_THRESHOLD_RATIO
    private var minimumFinishVelocity = DEFAULT_MINIMUM_FINISH_VELOCITY
    private var initialX = 0f
    private var initialY = 0f
    private var isHorizontalDrag = false

    interface OnSwipeListener {
        fun onSwipeFinish()
    }

    private var onSwipeListener: OnSwipeListener? = null

    override fun computeScroll() {
        // Advances the settle animation started in onViewReleased on each frame until it ends.
        if (dragHelper.continueSettling(true)) {
            invalidate()
        }
    }

    /**
     * 冻结方向拦截：一旦确认水平滚动就持续拦截，避免中途打断手势。
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = ev.x
                initialY = ev.y
                isHorizontalDrag = false
            }

            MotionEvent.ACTION_MOVE -> markHorizontalDrag(ev)
        }

        // Once the gesture is flagged horizontal, interception stays on for the rest of it, even
        // if the helper itself declines.
        return dragHelper.shouldInterceptTouchEvent(ev) || isHorizontalDrag
    }

    private fun markHorizontalDrag(ev: MotionEvent) {
        val dx = ev.x - initialX
        val dy = ev.y - initialY
        // The gesture counts as horizontal only when x movement exceeds both y movement and touch
        // slop; the flag is cleared only on the next ACTION_DOWN.
        if (
            abs(dx) > abs(dy) &&
            abs(dx) > dragHelper.touchSlop
        ) {
            isHorizontalDrag = true
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_MOVE) markHorizontalDrag(event)
        dragHelper.processTouchEvent(event)
        // Returning true keeps the rest of the gesture coming here, so the helper can track it.
        return true
    }

    fun setFinishThresholdRatio(ratio: Float) {
        // Ratios outside 0.1 to 0.9 are clamped, so 0 becomes 0.1 and 1 becomes 0.9.
        finishThresholdRatio = ratio.coerceIn(MIN_FINISH_THRESHOLD_RATIO, MAX_FINISH_THRESHOLD_RATIO)
    }

    fun setMinimumFinishVelocity(velocity: Float) {
        minimumFinishVelocity = velocity.coerceAtLeast(0f)
    }

    fun setOnSwipeListener(listener: OnSwipeListener) {
        onSwipeListener = listener
    }

    /**
     * ViewDragHelper的回调实现，处理拖拽事件
     */
    inner class DragCallback : ViewDragHelper.Callback() {

        /**
         * A child is captured only once the gesture is horizontal, or while it is still settling.
         */
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // Until markHorizontalDrag sets the flag, a touch does not capture the child unless an
            // earlier release is still animating.
            return isHorizontalDrag || dragHelper.viewDragState == ViewDragHelper.STATE_SETTLING
        }

        override fun clampViewPositionHorizontal(
            child: View,
            left: Int,
            dx: Int
        ): Int {
            // Leftward motion stops at 0, so the child never moves left of its resting position.
            return left.coerceAtLeast(0)
        }

        override fun getViewHorizontalDragRange(child: View): Int {
            // A non-zero range lets ViewDragHelper treat horizontal motion past touch slop as a
            // drag.
            return width
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // Example: a width of 1080 with the default ratio gives 360, so a release at left 400,
            // or any rightward fling faster than 1000 px/s, finishes. The listener is called
            // before the slide-out animation starts.
            val threshold = width * finishThresholdRatio
            if (releasedChild.left > threshold || xvel > minimumFinishVelocity) {
                onSwipeListener?.onSwipeFinish()
                dragHelper.settleCapturedViewAt(width, 0)
            } else {
                dragHelper.settleCapturedViewAt(0, 0)
            }
            invalidate()
        }
    }

    private companion object {
        const val DEFAULT_FINISH_THRESHOLD_RATIO = 1f / 3f
        const val MIN_FINISH_THRESHOLD_RATIO = 0.1f
        const val MAX_FINISH_THRESHOLD_RATIO = 0.9f
        const val DEFAULT_MINIMUM_FINISH_VELOCITY = 1000f
    }
}
