/*
 * Collects a fixed-length code by letting the user type into a hidden EditText and mirroring each
 * character into a row of inflated boxes. After setup, the text watcher on that EditText drives
 * the view: it calls updateBoxes to show characters, the blinking cursor and dimming, then reports
 * the text to the change listener and, at full length, to the completion listener. init must read
 * the attributes before building boxes and the edit field, since both use codeLength and the
 * colors. Box spacing is computed from the container width in updateBoxLayout, which runs again on
 * each size change.
 */
package com.privelor.commonui.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.privelor.commonui.databinding.ViewYouthCodeInputBinding
import unnamed.DrawableResources
import unnamed.LayoutResources
import unnamed.StyleableResources
import unnamed.ViewIdResources

class YouthCodeInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout with this view as parent, so its children sit directly under this
     * LinearLayout.
     */
    private val binding = ViewYouthCodeInputBinding.inflate(LayoutInflater.from(context), this)

    private var codeLength = 4
    /**
     * Tints every box background in setupBoxes; the XML attribute can override it.
     */
    private var boxColor = Color.parseColor("#4A1F88")
    private var textColor = Color.WHITE
    private var corner = 12f * resources.displayMetrics.density
    private var completeListener: ((String) -> Unit)? = null
    private var textChangeListener: ((String) -> Unit)? = null
    /**
     * These sizes are whole pixels from getDp.
     */
    private val boxWidth = getDp(51)
    private val boxHeight = getDp(64)
    private val defaultBoxHorizontalMargin = getDp(8)
    private val minBoxHorizontalMargin = getDp(4)
    /**
     * updateBoxLayout keeps its wide padding only while the computed gap is at least this value.
     */
    private val defaultInnerGap = getDp(16)
    private val minInnerGap = getDp(4)
    private val defaultContainerHorizontalPadding = getDp(24)
    private val minContainerHorizontalPadding = getDp(4)

    /**
     * Box views in order, with box i showing character i; setupBoxes rebuilds the list.
     */
    private val boxes = mutableListOf<FrameLayout>()

    private val hiddenEdit: EditText
        get() = binding.hiddenEdit

    /**
     * One animation object shared by all boxes; updateBoxes shows the cursor in at most one box,
     * fading in over 500 ms and back out, repeating without end.
     */
    private val blinkAnimation = AlphaAnimation(0f, 1f).apply {
        duration = 500
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
    }

    /**
     * Truncates toward zero, so 51dp at density 2.75 gives 140 px, not 140.25.
     */
    private fun getDp(dp: Int): Int = (resources.displayMetrics.density * dp).toInt()

    init {
        parseAttrs(attrs)
        setupBoxes()
        setupEdit()
        orientation = VERTICAL
    }

    private fun parseAttrs(attrs: AttributeSet?) {
        val value = context.obtainStyledAttributes(attrs, StyleableResources.YouthCodeInputView)
        // Lengths below 1 become 1, so there is always at least one box.
        codeLength = value.getInt(StyleableResources.YouthCodeInputView_codeLength, 4).coerceAtLeast(1)
        boxColor = value.getColor(StyleableResources.YouthCodeInputView_boxColor, boxColor)
        textColor = value.getColor(StyleableResources.YouthCodeInputView_textColor, textColor)
        corner = value.getDimension(StyleableResources.YouthCodeInputView_corner, corner)
        value.recycle()
    }

    private fun setupBoxes() {
        binding.boxContainer.removeAllViews()
        boxes.clear()

        repeat(codeLength) {
            val box = LayoutInflater.from(context)
                .inflate(LayoutResources.youth_code_box, binding.boxContainer, false) as FrameLayout

            // Character and cursor share the text color.
            box.findViewById<TextView>(ViewIdResources.char_text).setTextColor(textColor)
            box.findViewById<View>(ViewIdResources.cursor).setBackgroundColor(textColor)

            // mutate gives this box its own drawable state, so tinting one box doesn't tint the
            // others that load the same resource.
            val background = ContextCompat.getDrawable(context, DrawableResources.box_background)?.mutate()
            background?.setTint(boxColor)
            box.background = background

            boxes.add(box)
            binding.boxContainer.addView(box)
        }

        // During init the container still has width 0, so this returns at once and the real
        // placement happens in onSizeChanged.
        updateBoxLayout(binding.boxContainer.width)
        // Starts with every box empty and the cursor in the first one.
        updateBoxes("")
    }

    private fun setupEdit() {
        // Caps typed or pasted text at codeLength characters, so the text never outgrows the
        // boxes.
        hiddenEdit.filters = arrayOf(InputFilter.LengthFilter(codeLength))
        hiddenEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val code = s?.toString().orEmpty()
                updateBoxes(code)
                textChangeListener?.invoke(code)
                // Fires on every change that leaves the text at full length.
                if (code.length == codeLength) {
                    completeListener?.invoke(code)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // 删除键：从隐藏输入框中删除最后一个字符
        hiddenEdit.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                // Deletes from the end whatever the cursor position; true consumes the key, while
                // false on an empty field lets the event go on to default handling.
                val code = hiddenEdit.text.toString()
                if (code.isNotEmpty()) {
                    hiddenEdit.text?.delete(code.length - 1, code.length)
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }

        // Tapping the boxes refocuses the hidden field and asks for the keyboard again.
        binding.boxContainer.setOnClickListener {
            this@YouthCodeInputView.requestInputFocus()
        }

        // Posted so the focus and keyboard request run after the view is attached.
        post { this@YouthCodeInputView.requestInputFocus() }
    }

    private fun updateBoxLayout(containerWidth: Int) {
        // Nothing can be placed before the container has a width.
        if (containerWidth <= 0 || boxes.isEmpty()) return

        val totalBoxWidth = boxWidth * codeLength
        // Kept at 1 or more so that a one-box code does not divide by zero.
        val gapCount = (codeLength - 1).coerceAtLeast(1)
        val defaultHorizontalPadding = getDp(36)
        // At density 3 with a 1080px container and four boxes: (1080 - 216 - 612) / 3 = 84, which
        // is at least 48, so the 36dp padding stays and the gap is 84.
        val defaultGap = (containerWidth - defaultHorizontalPadding * 2 - totalBoxWidth) / gapCount
        val safeHorizontalPadding: Int
        val innerGap: Int

        // 间距不足时改用较小的左右内边距
        if (defaultGap >= defaultInnerGap) {
            safeHorizontalPadding = defaultHorizontalPadding
            innerGap = defaultGap
        } else {
            // At density 3 with 720px, the default gap (720 - 216 - 612) / 3 = -36 fails the
            // check; the compact width 720 - 108 - 612 = 0 gives a gap of 0, and the clamp keeps
            // it from going negative.
            val compactHorizontalPadding = getDp(18)
            val compactContentWidth = (containerWidth - compactHorizontalPadding * 2 - totalBoxWidth)
                .coerceAtLeast(0)
            val compactGap = compactContentWidth / gapCount
            safeHorizontalPadding = compactHorizontalPadding
            innerGap = compactGap
        }

        // Padding is reassigned only when it differs, so no extra layout request is made on each
        // pass.
        if (binding.boxContainer.paddingStart != safeHorizontalPadding || binding.boxContainer.paddingEnd != safeHorizontalPadding) {
            binding.boxContainer.setPaddingRelative(
                safeHorizontalPadding,
                binding.boxContainer.paddingTop,
                safeHorizontalPadding,
                binding.boxContainer.paddingBottom
            )
        }

        // 间距平分到相邻两个方框的外边距上，首尾方框外侧不留边距
        boxes.forEachIndexed { index, box ->
            val startMargin = if (index == 0) 0 else innerGap / 2
            // The odd pixel goes to the end margin: a gap of 85 gives 42 at the start and 43 at
            // the end, and each pair of neighbours adds up to 85.
            val endMargin = if (index == boxes.lastIndex) 0 else innerGap - innerGap / 2
            // LayoutParams here is LinearLayout.LayoutParams; new params at box size are made when
            // the box has none of that type.
            val params = (box.layoutParams as? LayoutParams)
                ?: LayoutParams(boxWidth, boxHeight)

            val targetWidth = boxWidth
            val targetHeight = boxHeight
            val marginsChanged =
                params.width != targetWidth ||
                    params.height != targetHeight ||
                    params.marginStart != startMargin ||
                    params.marginEnd != endMargin

            // Setting layoutParams requests a new layout, so it happens only when a value changed.
            if (marginsChanged) {
                params.width = targetWidth
                params.height = targetHeight
                params.marginStart = startMargin
                params.marginEnd = endMargin
                box.layoutParams = params
            }
        }
    }

    private fun updateBoxes(code: String) {
        boxes.forEachIndexed { index, box ->
            val charText = box.findViewById<TextView>(ViewIdResources.char_text)
            val cursor = box.findViewById<View>(ViewIdResources.cursor)

            // Boxes past the typed length are blanked.
            charText.text = if (index < code.length) code[index].toString() else ""

            // The cursor sits in the first empty box and vanishes once the code is full.
            val showCursor = index == code.length && code.length < codeLength
            if (showCursor) {
                cursor.visibility = View.VISIBLE
                // Starting only when no animation is attached keeps the blink running across
                // keystrokes instead of restarting it each time.
                if (cursor.animation == null) {
                    cursor.startAnimation(blinkAnimation)
                }
            } else {
                cursor.clearAnimation()
                cursor.visibility = View.GONE
            }

            // Typed boxes and the cursor box stay opaque and the rest are dimmed; for "12" out of
            // four, boxes 0 to 2 get 1 and box 3 gets 0.7.
            box.alpha = when {
                index == code.length -> 1f
                index == codeLength - 1 && code.length == codeLength -> 1f
                index < code.length -> 1f
                else -> 0.7f
            }
        }
    }

    fun clear() {
        // setText runs the watcher, which refreshes the boxes and sends an empty string to the
        // change listener.
        hiddenEdit.setText("")
        updateBoxes("")
    }

    fun getCode(): String = hiddenEdit.text.toString()

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Prefers the container's own width once it has been laid out, otherwise the view's new
        // width.
        val targetWidth = binding.boxContainer.width.takeIf { it > 0 } ?: w
        updateBoxLayout(targetWidth)
    }

    fun requestInputFocus() {
        // The hidden field is made focusable by touch before focus is requested; SHOW_IMPLICIT
        // asks the input method to show without forcing it.
        hiddenEdit.isFocusableInTouchMode = true
        hiddenEdit.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(hiddenEdit, InputMethodManager.SHOW_IMPLICIT)
    }

    fun setCodeLength(length: Int) {
        // setupBoxes then rebuilds every box from this new value.
        codeLength = length.coerceAtLeast(1)
        binding.boxContainer.weightSum = codeLength.toFloat()
        setupBoxes()
        // The length filter is replaced to match, limiting later input to the new length.
        hiddenEdit.filters = arrayOf(InputFilter.LengthFilter(codeLength))
        post { this@YouthCodeInputView.requestInputFocus() }
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    fun setOnCompleteListener(listener: (String) -> Unit) {
        completeListener = listener
    }

    fun setOnTextChangeListener(listener: (String) -> Unit) {
        textChangeListener = listener
    }
}
