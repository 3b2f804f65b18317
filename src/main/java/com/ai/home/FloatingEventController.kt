/*
 * Drives the floating event entry on the home view pager. bind reads the stored config and the
 * per-day close flag, and hides the root if either rules the entry out. Otherwise it loads the
 * icon and wires the click, drag and close handlers. A tap opens the event URL with the current
 * user id added. A drag moves the root inside its parent and snaps it to the left or right edge on
 * release. The drag fields carry state between touch events, so ACTION_DOWN must reset them before
 * any MOVE is read.
 */
package com.ai.home

import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.ai.common.router.RouterUtils
import com.ai.home.databinding.FragmentStarchatViewpagerBinding
import com.privelor.utility.app.AppDataManager
import com.bumptech.glide.Glide
import kotlin.math.abs

class FloatingEventController(private val binding: FragmentStarchatViewpagerBinding) {

    fun bind() {
        val config = FloatingEventConfigStore.get()
        // A missing icon or URL hides the entry before any listener is attached.
        if (config == null) {
            binding.floatingEventRoot.visibility = View.GONE
            return
        }

        // Closing hides the entry only for the current date, so a bind on a later date shows it
        // again.
        if (FloatingEventVisibilityStore.isClosedToday()) {
            binding.floatingEventRoot.visibility = View.GONE
            return
        }

        Glide.with(binding.floatingEventCard).load(config.icon).into(binding.floatingEventCard)
        binding.floatingEventCard.setOnClickListener {
            RouterUtils.openWithParth(buildEventUrl(config.url))
        }
        // The touch listener consumes down, move, up and cancel. The click listener therefore runs
        // only when handleDrag calls performClick on a tap.
        binding.floatingEventCard.setOnTouchListener { view, event -> handleDrag(view, event) }
        binding.floatingEventClose.setOnClickListener {
            FloatingEventVisibilityStore.closeForToday()
            binding.floatingEventRoot.visibility = View.GONE
        }
    }

    // Rebuilds the event URL with the current user's id replacing any existing "uid" parameter.
    private fun buildEventUrl(eventUrl: String): String {
        val uri = Uri.parse(eventUrl)
        // Clearing the query and re-adding every parameter except uid leaves exactly one uid,
        // placed last. For example, ?a=1&uid=old becomes ?a=1 followed by the current user's uid.
        // A repeated parameter keeps only its first value.
        val builder = uri.buildUpon().clearQuery()
        uri.queryParameterNames
            .filterNot { it == UID_QUERY_PARAMETER }
            .forEach { parameterName ->
                val parameterValue = uri.getQueryParameter(parameterName)
                if (parameterValue != null) {
                    builder.appendQueryParameter(parameterName, parameterValue)
                }
            }
        builder.appendQueryParameter(UID_QUERY_PARAMETER, AppDataManager.getUserId())
        return builder.build().toString()
    }

    // Moves the floating entry with the finger once past the touch slop; a plain tap becomes a click.
    private fun handleDrag(view: View, event: MotionEvent): Boolean {
        val root = binding.floatingEventRoot
        // Without a ViewGroup parent there are no bounds to clamp to, so the event is left
        // unhandled.
        val parent = root.parent as? ViewGroup ?: return false

        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                initialX = root.x
                initialY = root.y
                isDragging = false
                true
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.rawX - downRawX
                val deltaY = event.rawY - downRawY
                // At density 3, the 8 dp slop is 24 px. Moving past it on either axis marks the
                // gesture as a drag, and it stays a drag until the next ACTION_DOWN.
                val touchSlopPx = TOUCH_SLOP_DP * view.context.resources.displayMetrics.density

                if (abs(deltaX) > touchSlopPx || abs(deltaY) > touchSlopPx) {
                    isDragging = true
                }

                if (isDragging) {
                    // Each axis is clamped so the whole root stays inside the parent's width and
                    // height.
                    root.x = (initialX + deltaX).coerceIn(
                        0f,
                        (parent.width - root.width).toFloat(),
                    )
                    root.y = (initialY + deltaY).coerceIn(
                        0f,
                        (parent.height - root.height).toFloat(),
                    )
                }
                true
            }

            MotionEvent.ACTION_UP -> {
                if (isDragging) {
                    // A drag ends in a snap instead of a click.
                    snapToNearestSide(parent)
                } else {
                    view.performClick()
                }
                true
            }

            // Cancel leaves the root where the drag left it, with no snap and no click.
            MotionEvent.ACTION_CANCEL -> true
            else -> false
        }
    }

    private fun snapToNearestSide(parent: ViewGroup) {
        val root = binding.floatingEventRoot
        val maxX = (parent.width - root.width).toFloat()
        val centerX = root.x + root.width / 2f
        // Compares the root's center with the parent's midpoint. In a 1080 px parent, a 200 px
        // root at x 400 has its center at 500, which is below 540, so it snaps to 0.
        val targetX = if (centerX < parent.width / 2f) 0f else maxX
        root.animate()
            .x(targetX)
            .setDuration(SNAP_DURATION_MS)
            .start()
    }

    /**
     * Raw screen coordinates of the finger, captured at ACTION_DOWN.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * The root's position at ACTION_DOWN, which each move offsets by the finger's delta.
     */
    private var initialX = 0f
    private var initialY = 0f
    private var isDragging = false

    private companion object {
        const val UID_QUERY_PARAMETER = "uid"
        const val TOUCH_SLOP_DP = 8
        const val SNAP_DURATION_MS = 180L
    }
}
