/*
 * Vertical single-choice list whose only selection state is selectedIndex, a child index. Each row
 * from addItem routes its click to updateSelection. That method unmarks the old row and marks the
 * new one through isSelected and the check drawable, then calls every registered listener with the
 * new index.
 */
package com.ai.vip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import unnamed.R

class CustomRadioGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * -1 means no row is selected; otherwise it is a child index into this layout.
     */
    private var selectedIndex = -1
    private val onItemSelectedListeners = mutableListOf<(Int) -> Unit>()

    init {
        orientation = VERTICAL
    }

    /**
     * 向组内添加一个选项。
     *
     * @param text 主标题。
     * @param desc 副标题。
     * @param isSelected 初始是否选中。
     */
    fun addItem(text: String, desc: String, isSelected: Boolean = false) {
        val view = LayoutInflater.from(context).inflate(R.layout.item_custom_radio, this, false)
        val tvMain = view.findViewById<TextView>(R.id.tv_radio_text)
        val tvSub = view.findViewById<TextView>(R.id.tv_radio_desc)
        val imgView = view.findViewById<ImageView>(R.id.iv_radio_check)
        val inner = view.findViewById<LinearLayout>(R.id.ll_radio_content)


        tvMain.text = text
        tvSub.text = desc
        tvMain.isSelected = isSelected
        tvSub.isSelected = isSelected
        inner.isSelected = isSelected
        imgView.setImageResource(if (isSelected) R.drawable.ic_radio_checked else R.drawable.ic_radio_unchecked)

        view.setOnClickListener {
            // The index is looked up at click time, not captured, so it reflects the row's current
            // position.
            val idx = indexOfChild(view)
            updateSelection(idx)
        }

        addView(view)
        // Read after addView, so it is the new row's index, e.g. 2 for the third row.
        if (isSelected) selectedIndex = indexOfChild(view)
    }

    private fun updateSelection(newIndex: Int) {
        // Clicking the already selected row returns here, so listeners are not called again.
        if (newIndex == selectedIndex) return

        // 取消旧选中
        if (selectedIndex != -1) {
            // Text and check views are found under ll_radio_content here, so the layout must nest
            // them inside it.
            val oldInner = getChildAt(selectedIndex).findViewById<LinearLayout>(R.id.ll_radio_content)
            oldInner.isSelected = false
            oldInner.findViewById<TextView>(R.id.tv_radio_text).isSelected = false
            oldInner.findViewById<TextView>(R.id.tv_radio_desc).isSelected = false
            oldInner.findViewById<ImageView>(R.id.iv_radio_check)
                .setImageResource(R.drawable.ic_radio_unchecked)
        }

        // 激活新选中
        val newInner = getChildAt(newIndex).findViewById<LinearLayout>(R.id.ll_radio_content)
        newInner.isSelected = true
        newInner.findViewById<TextView>(R.id.tv_radio_text).isSelected = true
        newInner.findViewById<TextView>(R.id.tv_radio_desc).isSelected = true
        newInner.findViewById<ImageView>(R.id.iv_radio_check)
            .setImageResource(R.drawable.ic_radio_checked)

        selectedIndex = newIndex
        onItemSelectedListeners.forEach { it(newIndex) }
    }

    /**
     * 注册选中变化回调，多次调用会添加多个回调。
     */
    fun setOnItemSelectedListener(listener: (Int) -> Unit) {
        onItemSelectedListeners.add(listener)
    }

    /**
     * Registered listeners are kept; only rows and the selection are dropped.
     */
    fun clearItems() {
        selectedIndex = -1
        removeAllViews()
    }
}
