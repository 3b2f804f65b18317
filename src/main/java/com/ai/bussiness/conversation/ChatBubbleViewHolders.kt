/*
 * Shared bubble rendering for chat rows: bindVoiceMessage lays out one row as an emoji, image,
 * voice or text bubble according to the message type and attaches its tap and long-press handlers.
 * Helpers compute the sizes: image bubbles take a preset width for known aspect ratios or a
 * clamped width at a fixed height, and voice bubbles grow linearly with audio duration. A long
 * press on a voice or text bubble opens showMessageMenu, a popup built in code above the bubble.
 * Its choices either reveal the transcript in place or pass an action to the caller's
 * onMenuAction.
 */
package com.ai.bussiness.conversation

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import com.privelor.utility.dpInt
import com.bumptech.glide.Glide
import kotlin.math.abs
import kotlin.math.roundToInt
import unnamed.ImageResources

/**
 * Sizes below are in dp and are converted with dpInt where applied; durations are in seconds.
 */
private const val TEXT_BUBBLE_MAX_WIDTH_DP = 273
private const val VOICE_WIDTH_MIN_DP = 80
private const val VOICE_WIDTH_MAX_DP = 273
/**
 * Voice durations are clamped to this 3 to 15 s range before being mapped onto the 80 to 273 dp
 * width range.
 */
private const val VOICE_DURATION_MIN_S = 3
private const val VOICE_DURATION_MAX_S = 15
private const val TRANSCRIPT_BUBBLE_MAX_WIDTH_DP = 231
private const val IMAGE_BUBBLE_HEIGHT_DP = 191
private const val IMAGE_BUBBLE_MIN_WIDTH_DP = 109
private const val IMAGE_BUBBLE_MAX_WIDTH_DP = 152
private const val EMOJI_SIZE_DP = 88
/**
 * Largest allowed difference between the image's aspect ratio and a spec's aspect for that spec's
 * preset width to be used.
 */
private const val IMAGE_ASPECT_MATCH_TOLERANCE = 0.02f

/**
 * Preset bubble widths in dp, each tied to an aspect ratio. When two specs are equally close to
 * the image, minByOrNull keeps the one listed first.
 */
private val imageAspectSpecs = listOf(
    ImageAspectSpec(4, 5, 152),
    ImageAspectSpec(5, 7, 136),
    ImageAspectSpec(9, 16, 109),
    ImageAspectSpec(3, 4, 143),
    ImageAspectSpec(3, 5, 114),
    ImageAspectSpec(2, 3, 126)
)

/**
 * Every branch sets the visibility, background, size and listeners of all the shared views,
 * because a recycled row keeps whatever the previous message left on it. failedIndicator may be
 * null, and then no failure state is shown.
 */
internal fun bindVoiceMessage(
    item: Message,
    messageTextView: TextView,
    voiceLayout: android.view.View,
    voiceDurationTextView: TextView,
    messageImageView: ImageView,
    transcriptTextView: TextView,
    bubbleContainer: android.view.View,
    failedIndicator: android.view.View?,
    voiceBackground: Int,
    autoExpandVoiceTranscript: Boolean,
    textPaddingHorizontalDp: Int,
    textPaddingVerticalDp: Int,
    canRepeat: Boolean,
    onMenuAction: (MessageBubbleAction) -> Unit
) {
    failedIndicator?.visibility = if (item.sendFailed) {
        android.view.View.VISIBLE
    } else {
        android.view.View.GONE
    }
    when (item.type) {
        MessageContentType.EMOJI -> {
            // Emojis are shown bare, with no bubble background or padding. The image is fixed at
            // 88 dp square and uses fitCenter so the whole emoji stays visible. Tap and long press
            // are cleared, so emojis get no menu.
            bubbleContainer.background = null
            bubbleContainer.setPadding(0, 0, 0, 0)
            bubbleContainer.updateLayoutParams {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            messageTextView.visibility = android.view.View.GONE
            voiceLayout.visibility = android.view.View.GONE
            voiceLayout.background = null
            transcriptTextView.visibility = android.view.View.GONE
            messageImageView.visibility = android.view.View.VISIBLE
            messageImageView.updateLayoutParams {
                width = dpInt(EMOJI_SIZE_DP)
                height = dpInt(EMOJI_SIZE_DP)
            }
            Glide.with(messageImageView).load(item.imageUrl).fitCenter().into(messageImageView)
            bubbleContainer.setOnClickListener(null)
            bubbleContainer.setOnLongClickListener(null)
        }
        MessageContentType.IMAGE -> {
            bubbleContainer.background = null
            bubbleContainer.setPadding(0, 0, 0, 0)
            bubbleContainer.updateLayoutParams {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            messageTextView.visibility = android.view.View.GONE
            voiceLayout.visibility = android.view.View.GONE
            voiceLayout.background = null
            transcriptTextView.visibility = android.view.View.GONE
            messageImageView.visibility = android.view.View.VISIBLE
            // The width and height come back in pixels. centerCrop fills that box and trims the
            // image where its ratio differs from the bubble's.
            val (imageWidthPx, imageHeightPx) = imageBubbleSize(item.imageWidth, item.imageHeight)
            messageImageView.updateLayoutParams {
                width = imageWidthPx
                height = imageHeightPx
            }
            Glide.with(messageImageView).load(item.imageUrl).centerCrop().into(messageImageView)
            bubbleContainer.setOnClickListener(null)
            bubbleContainer.setOnLongClickListener(null)
        }
        MessageContentType.VOICE -> {
            // The background moves from the container onto voiceLayout, whose width follows the
            // audio duration and whose height is fixed at 44 dp.
            bubbleContainer.background = null
            voiceLayout.setBackgroundResource(voiceBackground)
            bubbleContainer.setPadding(0, 0, 0, 0)
            bubbleContainer.updateLayoutParams {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            voiceLayout.updateLayoutParams {
                width = dpInt(voiceWidthByDuration(item.audioDurationSeconds))
                height = dpInt(44)
            }
            transcriptTextView.maxWidth = dpInt(TRANSCRIPT_BUBBLE_MAX_WIDTH_DP)
            messageTextView.visibility = android.view.View.GONE
            voiceLayout.visibility = android.view.View.VISIBLE
            messageImageView.visibility = android.view.View.GONE
            // Clearing cancels any emoji or image load left from an earlier binding of this row,
            // so that load does not finish into the hidden view later.
            Glide.with(messageImageView).clear(messageImageView)
            // Durations of zero or below are shown as 1, followed by a double-quote mark.
            voiceDurationTextView.text = "${item.audioDurationSeconds.coerceAtLeast(1)}\""
            transcriptTextView.text = item.content
            // The transcript shows when the user has revealed it from the menu, or automatically
            // for AI messages when auto-expand is on. User voice messages never auto-expand.
            transcriptTextView.visibility =
                if (item.transcriptVisible || (!item.isUser && autoExpandVoiceTranscript)) {
                    android.view.View.VISIBLE
                } else {
                    android.view.View.GONE
                }
            bubbleContainer.setOnClickListener { playVoiceMessage(item, it) }
            bubbleContainer.setOnLongClickListener { anchor ->
                onVoiceLongClick(voiceLayout, item, transcriptTextView, canRepeat, onMenuAction, anchor)
            }
        }
        MessageContentType.TEXT -> {
            // Only text bubbles keep a container background and the caller's padding, and the
            // background is chosen by sender.
            bubbleContainer.setBackgroundResource(
                if (item.isUser) ImageResources.userTextBubbleBackground else ImageResources.aiTextBubbleBackground
            )
            bubbleContainer.setPadding(
                dpInt(textPaddingHorizontalDp),
                dpInt(textPaddingVerticalDp),
                dpInt(textPaddingHorizontalDp),
                dpInt(textPaddingVerticalDp),
            )
            bubbleContainer.updateLayoutParams {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            messageTextView.visibility = android.view.View.VISIBLE
            messageTextView.maxWidth = dpInt(TEXT_BUBBLE_MAX_WIDTH_DP)
            messageTextView.text = item.content
            voiceLayout.visibility = android.view.View.GONE
            voiceLayout.background = null
            messageImageView.visibility = android.view.View.GONE
            Glide.with(messageImageView).clear(messageImageView)
            transcriptTextView.visibility = android.view.View.GONE
            bubbleContainer.setOnClickListener(null)
            // The text menu is anchored to the whole bubble, while the voice menu is anchored to
            // voiceLayout.
            bubbleContainer.setOnLongClickListener { anchor ->
                onTextLongClick(bubbleContainer, item, transcriptTextView, canRepeat, onMenuAction, anchor)
            }
        }
    }
}

// 宽高比接近预设比例时使用预设宽度，否则按固定高度换算宽度并限制在范围内
private fun imageBubbleSize(sourceWidth: Int, sourceHeight: Int): Pair<Int, Int> {
    // Missing or non-positive dimensions fall back to an aspect of 0.8. The nearest spec is used
    // only when it is within 0.02 of that aspect. Otherwise the width is 191 dp times the aspect,
    // rounded and clamped to 109..152. With no spec in range, an aspect of 0.5 gives 95.5, which
    // rounds to 96 and is raised to 109, while 1.0 gives 191, which is lowered to 152.
    val aspect = if (sourceWidth > 0 && sourceHeight > 0) {
        sourceWidth.toFloat() / sourceHeight.toFloat()
    } else {
        0.8f
    }
    val matchedSpec = imageAspectSpecs.minByOrNull { abs(it.aspect - aspect) }
        ?.takeIf { abs(it.aspect - aspect) <= IMAGE_ASPECT_MATCH_TOLERANCE }
    val bubbleWidthDp = matchedSpec?.bubbleWidthDp
        ?: (IMAGE_BUBBLE_HEIGHT_DP * aspect).roundToInt().coerceIn(
            IMAGE_BUBBLE_MIN_WIDTH_DP,
            IMAGE_BUBBLE_MAX_WIDTH_DP
        )
    return dpInt(bubbleWidthDp) to dpInt(IMAGE_BUBBLE_HEIGHT_DP)
}

private fun playVoiceMessage(
    item: Message,
    anchor: android.view.View
) {
    // Tapping a voice message without an audio path does nothing.
    item.audioPath?.let { filePath ->
        ChatVoicePlaybackManager.play(filePath)
    }
}

private fun onVoiceLongClick(
    voiceLayout: android.view.View,
    item: Message,
    transcriptTextView: TextView,
    canRepeat: Boolean,
    onMenuAction: (MessageBubbleAction) -> Unit,
    anchor: android.view.View
): Boolean {
    // Always returns true, so the long press is consumed and no click follows it.
    return showMessageMenu(voiceLayout, item, transcriptTextView, canRepeat, onMenuAction).let { true }
}

private fun voiceWidthByDuration(durationSeconds: Int): Int {
    // Maps the clamped duration linearly onto the width and truncates the result. For 9 s the
    // ratio is (9-3)/12 = 0.5, and 80 + 193 × 0.5 = 176.5 is returned as 176 dp. Any duration at
    // or below 3 s gives 80, and any at or above 15 s gives 273.
    val clamped = durationSeconds.coerceIn(VOICE_DURATION_MIN_S, VOICE_DURATION_MAX_S)
    val ratio = (clamped - VOICE_DURATION_MIN_S).toFloat() / (VOICE_DURATION_MAX_S - VOICE_DURATION_MIN_S).toFloat()
    return (VOICE_WIDTH_MIN_DP + (VOICE_WIDTH_MAX_DP - VOICE_WIDTH_MIN_DP) * ratio).toInt()
}

private fun onTextLongClick(
    bubbleContainer: android.view.View,
    item: Message,
    transcriptTextView: TextView,
    canRepeat: Boolean,
    onMenuAction: (MessageBubbleAction) -> Unit,
    anchor: android.view.View
): Boolean {
    return showMessageMenu(bubbleContainer, item, transcriptTextView, canRepeat, onMenuAction).let { true }
}

private fun hideKeyboard(anchor: android.view.View) {
    // Clears focus, then asks the input method manager to hide the keyboard for the anchor's
    // window. If the service lookup does not yield an InputMethodManager, only the focus is
    // cleared.
    anchor.clearFocus()
    val inputMethodManager =
        anchor.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.hideSoftInputFromWindow(anchor.windowToken, 0)
}

private fun showMessageMenu(
    anchor: android.view.View,
    item: Message,
    transcriptTextView: TextView,
    canRepeat: Boolean,
    onMenuAction: (MessageBubbleAction) -> Unit
) {
    val context = anchor.context
    val textColor = 0xFF1D1D1F.toInt()
    // Voice messages offer the transcript option where other messages offer copy. The repeat
    // option appears only when canRepeat is true, so the menu has two or three entries.
    val labels = if (item.type == MessageContentType.VOICE) {
        listOfNotNull(
            "转文字",
            "重说".takeIf { canRepeat },
            "删除"
        )
    } else {
        listOfNotNull(
            "复制",
            "重说".takeIf { canRepeat },
            "删除"
        )
    }
    // Declared before it is built because each entry's click listener dismisses it. Listeners only
    // run once the popup is shown, and by then it has been assigned.
    lateinit var popupWindow: PopupWindow
    val menuRow = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        setBackgroundResource(ImageResources.messageMenuBackground)
    }
    // The menu row sits above the arrow image in a vertical, horizontally centred column, so the
    // arrow points down toward the bubble.
    val rootLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(menuRow, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ))
    }
    val pointerView = ImageView(context).apply {
        setImageResource(ImageResources.messageMenuArrow)
    }
    rootLayout.addView(
        pointerView,
        LinearLayout.LayoutParams(dpInt(14), dpInt(7)),
    )
    // A thin divider goes before every label except the first.
    labels.forEachIndexed { index, label ->
        if (index > 0) {
            menuRow.addView(
                View(context).apply {
                    setBackgroundColor(0x1F1D1D1F)
                },
                LinearLayout.LayoutParams(dpInt(1), dpInt(18)).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
            )
        }
        menuRow.addView(
            TextView(context).apply {
                text = label
                textSize = 14f
                setTextColor(textColor)
                gravity = Gravity.CENTER
                setPadding(
                    dpInt(16),
                    dpInt(8),
                    dpInt(16),
                    dpInt(8)
                )
                setOnClickListener {
                    // The action is chosen by comparing the label text, so each label here must
                    // exactly match one in the lists above. The transcript choice updates the item
                    // and the view directly and never reaches onMenuAction.
                    when (label) {
                        "复制" -> onMenuAction(MessageBubbleAction.COPY)
                        "转文字" -> {
                            item.transcriptVisible = true
                            transcriptTextView.text = item.content
                            transcriptTextView.visibility = android.view.View.VISIBLE
                        }
                        "重说" -> onMenuAction(MessageBubbleAction.REPEAT)
                        "删除" -> onMenuAction(MessageBubbleAction.DELETE)
                    }
                    // Whatever was chosen, the keyboard is hidden and the popup is closed
                    // afterwards.
                    hideKeyboard(anchor)
                    popupWindow.dismiss()
                }
            }
        )
    }
    // Measuring without constraints gives the popup's natural size before it is shown, and the
    // offsets below depend on that size.
    rootLayout.measure(
        android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED),
        android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED)
    )
    // The popup is not focusable but is outside-touchable and has a transparent background
    // drawable, so a touch outside it closes it without it taking input focus.
    popupWindow = PopupWindow(
        rootLayout,
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT,
        false
    ).apply {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        elevation = dpInt(8).toFloat()
    }

    // showAsDropDown places the popup below the anchor's bottom-left corner. These offsets centre
    // it horizontally and raise it by the anchor's height plus its own height plus 4 dp, so it
    // sits just above the anchor. For example, a 200 px anchor with a 300 px menu gives an offsetX
    // of -50.
    val offsetX = (anchor.width - rootLayout.measuredWidth) / 2
    val offsetY = -anchor.height - rootLayout.measuredHeight - dpInt(4)
    popupWindow.showAsDropDown(anchor, offsetX, offsetY)
}
