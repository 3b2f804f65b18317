/*
 * Drives a slide-up options panel. bind fills each child row from the action at the same index,
 * makes the more button toggle the panel, and makes the listed views hide it when they gain focus.
 * show and hide animate translationY between the slide distance and zero, update isShown and
 * report it through onShowChange. The host forwards touch events to handleOutsideTouch, so a press
 * outside both the panel and the button closes it. Nothing reacts to clicks until bind has run.
 */
package com.ai.bussiness.conversation

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.ai.conversation.databinding.ItemConversationMoreOptionBinding
import com.privelor.utility.dpInt

internal class ConversationMorePanelController(
    private val panelRoot: ViewGroup,
    private val moreButton: View,
    actions: List<PanelAction>,
    private val focusesThatHide: List<View> = emptyList(),
    private val onShowChange: (Boolean) -> Unit = {},
) {
    private val actions = actions

    // Changes when show or hide starts, before the animation ends, so it tracks the requested
    // state rather than what is on screen.
    var isShown = false
        private set

    fun bind() {
        for (index in 0 until panelRoot.childCount) {
            // Children beyond the action list get an empty title, keep their icon and only hide
            // the panel when clicked.
            val action = actions.getOrNull(index)
            val item = panelRoot.getChildAt(index)
            // Each child is one item_conversation_more_option, so its binding finds the icon and
            // title.
            val option = ItemConversationMoreOptionBinding.bind(item)
            val icon = option.optionIcon
            option.optionTitle.text = action?.title ?: ""
            if (action != null) {
                icon.setImageResource(action.iconRes)
            }
            item.setOnClickListener {
                hide()
                action?.onClick?.invoke()
            }
        }
        moreButton.setOnClickListener {
            toggle()
        }
        focusesThatHide.forEach { view ->
            view.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    hide()
                }
            }
        }
    }


    fun handleOutsideTouch(event: MotionEvent) {
        if (event.action != MotionEvent.ACTION_DOWN || !isShown) {
            return
        }
        if (!isInside(panelRoot, event) && !isInside(moreButton, event)) {
            hide()
        }
    }

    fun show() {
        // Cancelling a running hide keeps its end action from setting the panel GONE after it has
        // been shown again.
        panelRoot.animate().cancel()
        panelRoot.visibility = View.VISIBLE
        panelRoot.translationY = panelTravelDistance()
        panelRoot.animate()
            .translationY(0f)
            .setDuration(SHOW_DURATION_MS)
            .start()
        isShown = true
        onShowChange(true)
    }

    fun hide() {
        // A panel that is already GONE is left alone, and onShowChange is not called again.
        if (panelRoot.visibility != View.VISIBLE) {
            return
        }
        panelRoot.animate().cancel()
        panelRoot.animate()
            .translationY(panelTravelDistance())
            .setDuration(HIDE_DURATION_MS)
            .withEndAction {
                panelRoot.visibility = View.GONE
                panelRoot.translationY = 0f
            }
            .start()
        isShown = false
        onShowChange(false)
    }

    fun toggle() {
        if (isShown) hide() else show()
    }

    private fun isInside(view: View, event: MotionEvent): Boolean {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        return rect.contains(event.rawX.toInt(), event.rawY.toInt())
    }

    private fun panelTravelDistance(): Float {
        // Height is 0 before the first layout, for example while the panel is still GONE, so the
        // 239dp fallback becomes the slide distance.
        return panelRoot.height.takeIf { it > 0 }?.toFloat()
            ?: dpInt(MORE_PANEL_HEIGHT_DP).toFloat()
    }

    data class PanelAction(
        val title: String,
        val iconRes: Int,
        val onClick: () -> Unit,
    )

    private companion object {
        const val MORE_PANEL_HEIGHT_DP = 239
        const val SHOW_DURATION_MS = 220L
        const val HIDE_DURATION_MS = 180L
    }
}
