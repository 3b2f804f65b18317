/*
 * Shows a list of string tags as images inside one text view. Public methods edit currentTags or a
 * style field and then call refreshTags, which rebuilds the whole text. In it, each tag is drawn
 * by an off-screen AppCompatTextView into a bitmap, and that bitmap is set as an ImageSpan over
 * the tag's own characters. Tags on one line are split by a transparent gap span, and every
 * maxTagsPerLine tags a newline starts a new line. Style values come from XML attributes once in
 * init and can be changed later; each change redraws all tags.
 */
package com.privelor.commonui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.privelor.utility.dpInt
import unnamed.StyleableResources

/**
 * 标签文字视图
 *
 * 可在文本中嵌入多个标签，支持标签样式、背景、间距等自定义。
 * 这是一个 View 类型的组件。
 *
 * 使用示例:
 * ```xml
 * <com.privelor.commonui.widget.TagTextView
 *     android:id="@+id/tag_text_view"
 *     android:layout_width="match_parent"
 *     android:layout_height="wrap_content"
 *     app:tagTextSize="12sp"
 *     app:tagTextColor="@color/white"
 *     app:tagBackground="@drawable/tag_background"
 *     app:tagSpacing="8dp" />
 * ```
 *
 * 代码使用:
 * ```kotlin
 * tagTextView.addTag("春个儿")
 * tagTextView.addTag("亲子")
 * tagTextView.addTags(listOf("春个儿", "亲子", "混龄"))
 * ```
 */

class TagTextView @JvmOverloads constructor(

    context: Context,

    attrs: AttributeSet? = null,

    defStyleAttr: Int = 0

) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Tags in insertion order; addTag and addTags skip tags already stored, while setTags stores
     * the given list as it is.
     */
    private val currentTags = mutableListOf<String>()

    /**
     * refreshTags applies this with COMPLEX_UNIT_SP, so init turns the attribute's pixel value
     * back into sp through pxToSp.
     */
    private var tagTextSize: Float = 12f // sp

    private var tagTextColor: Int = 0

    /**
     * Zero means no resource was set, and refreshTags then falls back to createDefaultBackground.
     */
    private var tagBackground: Int = 0 // 资源ID

    /**
     * Pixel width of the transparent gap between tags on one line; when the XML attribute is
     * absent, init replaces this 6dp value with 10dp.
     */
    private var tagSpacing: Int = dpInt(6)

    /**
     * Both paddings are in pixels and are changed only by the setTagPadding overloads, which take
     * dp.
     */
    private var tagHorizontalPadding: Int = dpInt(6)

    private var tagVerticalPadding: Int = dpInt(3)

    /**
     * refreshTags starts a new line before every tag whose index is a multiple of this; with 3,
     * the tags at index 3 and 6 begin lines two and three.
     */
    private var maxTagsPerLine: Int = 3 // 每行最大标签数

    init {

        val typedArray = context.obtainStyledAttributes(attrs, StyleableResources.TagTextView)

        // The default is the current 12sp turned into pixels, so without the attribute pxToSp
        // gives 12 again (at scaledDensity 3: 12 becomes 36px, then 12).
        tagTextSize = pxToSp(typedArray.getDimension(StyleableResources.TagTextView_tagTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, tagTextSize, context.resources.displayMetrics)))

        // Without the attribute, tags use this view's own text color.
        tagTextColor = typedArray.getColor(StyleableResources.TagTextView_tagTextColor, currentTextColor)

        tagBackground = typedArray.getResourceId(StyleableResources.TagTextView_tagBackground, 0)

        tagSpacing = typedArray.getDimensionPixelSize(StyleableResources.TagTextView_tagSpacing, dpInt(10))

        maxTagsPerLine = typedArray.getInt(StyleableResources.TagTextView_maxTagsPerLine, 3)

        // Every attribute must be read before this line, since the TypedArray can't be used after
        // recycle.
        typedArray.recycle()

    }

    private fun createDefaultBackground(): GradientDrawable {

        return GradientDrawable().apply {

            shape = GradientDrawable.RECTANGLE

            cornerRadius = dpInt(4).toFloat()

            // Translucent white, used whenever tagBackground is 0.
            setColor(0x33ffffff)

        }

    }

    /**
     * 创建用于设置间距的透明图片
     */

    private fun createGapBitmap(width: Int): Bitmap {

        // Bitmap.createBitmap rejects a width of 0, so a spacing of 0 still yields a 1-pixel gap;
        // a new ALPHA_8 bitmap is fully transparent, so only its width matters.
        return Bitmap.createBitmap(width.coerceAtLeast(1), 1, Bitmap.Config.ALPHA_8)

    }

    /**
     * px 转为 sp
     */

    private fun pxToSp(pxValue: Float): Float {

        val scaledDensity = context.resources.displayMetrics.scaledDensity

        // Divides by the font-scaled density, so 36px at scaledDensity 3 gives 12sp.
        return pxValue / scaledDensity

    }

    /**
     * 刷新标签显示
     */

    private fun refreshTags() {

        // The text is rebuilt from currentTags on each call, so every tag bitmap is redrawn even
        // when only one tag changed.
        val spannableStringBuilder = SpannableStringBuilder()

        for ((index, tag) in currentTags.withIndex()) {

            if (index > 0) {

                // A newline takes the place of the gap, so the first tag on each line has no
                // leading space.
                if (index % maxTagsPerLine == 0) {

                    spannableStringBuilder.append("\n")

                } else {

                    // One space character is added and covered by a gap ImageSpan, so the spacing
                    // is the bitmap width and not the font's space width.
                    val start = spannableStringBuilder.length

                    spannableStringBuilder.append(" ")

                    spannableStringBuilder.setSpan(

                        ImageSpan(context, createGapBitmap(tagSpacing)), // 透明占位图，控制间距

                        start,

                        start + 1,

                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE

                    )

                }

            }

            // A throwaway view styled like a tag, used only to paint the tag into a bitmap; it is
            // never added to a layout.
            val tagTextView = AppCompatTextView(context).apply {

                text = tag

                setTextSize(TypedValue.COMPLEX_UNIT_SP, tagTextSize)

                setTextColor(tagTextColor)

                setPadding(

                    tagHorizontalPadding,

                    tagVerticalPadding,

                    tagHorizontalPadding,

                    tagVerticalPadding

                )

                background = if (tagBackground != 0) {

                    context.getDrawable(tagBackground)

                } else {

                    createDefaultBackground()

                }

                // 去除字体默认内边距，便于精确控制

                includeFontPadding = false

                gravity = Gravity.CENTER

            }

            // 测量并布局标签视图

            tagTextView.measure(

                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),

                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

            )

            // Layout gives the view its bounds before draw; the UNSPECIFIED specs above let it
            // take its natural text size plus padding.
            tagTextView.layout(0, 0, tagTextView.measuredWidth, tagTextView.measuredHeight)

            // Sized to the measured tag, so the image holds exactly the padded text and its
            // background.
            val bitmap = Bitmap.createBitmap(
                tagTextView.measuredWidth,
                tagTextView.measuredHeight,
                Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(bitmap)

            tagTextView.draw(canvas)

            // ALIGN_CENTER centers the bitmap vertically within its line.
            val imageSpan = ImageSpan(context, bitmap, ImageSpan.ALIGN_CENTER)

            val start = spannableStringBuilder.length

            // The tag's characters stay in the text and the span draws the bitmap in their place,
            // so the text content still holds the tag words.
            spannableStringBuilder.append(tag)

            spannableStringBuilder.setSpan(

                imageSpan,

                start,

                start + tag.length,

                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE

            )

        }

        // Lifts any line limit so the tags after each forced newline stay visible.
        maxLines = Int.MAX_VALUE

        setText(spannableStringBuilder)

    }

    /**
     * 添加标签
     *
     * @param tag 标签文字
     */

    fun addTag(tag: String) {

        // A duplicate is ignored and causes no redraw.
        if (!currentTags.contains(tag)) {

            currentTags.add(tag)

            refreshTags()

        }

    }

    /**
     * 添加多个标签
     *
     * @param tags 标签列表
     */

    fun addTags(tags: List<String>) {

        // Only tags already in currentTags are dropped; the check runs against the list as it was
        // before this call.
        val newTags = tags.filter { !currentTags.contains(it) }

        if (newTags.isNotEmpty()) {

            currentTags.addAll(newTags)

            refreshTags()

        }

    }

    /**
     * 清空所有标签
     */

    fun clearTags() {

        // Skips the redraw when there is nothing to clear.
        if (currentTags.isNotEmpty()) {

            currentTags.clear()

            refreshTags()

        }

    }

    /**
     * 检查是否包含指定标签
     *
     * @param tag 标签文字
     * @return 是否包含
     */

    fun containsTag(tag: String): Boolean {

        return currentTags.contains(tag)

    }

    /**
     * 获取标签数量
     *
     * @return 标签数量
     */

    fun getTagCount(): Int = currentTags.size

    /**
     * 获取所有标签
     *
     * @return 标签列表
     */

    fun getTags(): List<String> = currentTags.toList()

    /**
     * 检查是否为空
     *
     * @return 是否为空
     */

    fun isEmpty(): Boolean = currentTags.isEmpty()

    /**
     * 移除指定标签
     *
     * @param tag 标签文字
     */

    fun removeTag(tag: String) {

        // remove returns false when the tag is absent, so nothing is redrawn then.
        if (currentTags.remove(tag)) {

            refreshTags()

        }

    }

    /**
     * 设置每行最大标签数
     *
     * @param maxCount 最大数量
     */

    fun setMaxTagsPerLine(maxCount: Int) {

        // A value of 1 puts each tag on its own line.
        this.maxTagsPerLine = maxCount

        refreshTags()

    }

    /**
     * 设置标签背景
     *
     * @param resId 背景资源ID
     */

    fun setTagBackground(resId: Int) {

        this.tagBackground = resId

        refreshTags()

    }

    /**
     * 设置标签内边距
     *
     * @param padding 内边距（dp）
     */

    fun setTagPadding(padding: Int) {

        this.tagHorizontalPadding = dpInt(padding)

        // Vertical padding is half the given dp by integer division: 5 gives 5dp horizontal and
        // 2dp vertical.
        this.tagVerticalPadding = dpInt(padding / 2)

        refreshTags()

    }

    /**
     * 设置标签间距
     *
     * @param spacing 间距（dp）
     */

    fun setTagSpacing(spacing: Int) {

        // Converted from dp here, whereas init reads the XML attribute straight into pixels.
        this.tagSpacing = dpInt(spacing)

        refreshTags()

    }

    /**
     * 设置标签文字颜色
     *
     * @param color 颜色值
     */

    fun setTagTextColor(color: Int) {

        this.tagTextColor = color

        refreshTags()

    }

    /**
     * 设置标签文字大小
     *
     * @param size 文字大小（sp）
     */

    fun setTagTextSize(size: Float) {

        // Taken as sp, the unit refreshTags applies.
        this.tagTextSize = size

        refreshTags()

    }

    /**
     * 设置标签列表
     *
     * @param tags 标签列表
     */

    fun setTags(tags: List<String>) {

        // Replaces the whole list and always redraws, even when tags is empty.
        currentTags.clear()

        currentTags.addAll(tags)

        refreshTags()

    }

    /**
     * 设置标签内边距
     *
     * @param horizontalPadding 水平内边距（dp）
     * @param verticalPadding 垂直内边距（dp）
     */

    fun setTagPadding(horizontalPadding: Int, verticalPadding: Int) {

        // Unlike the single-value overload, the two paddings are set independently.
        this.tagHorizontalPadding = dpInt(horizontalPadding)

        this.tagVerticalPadding = dpInt(verticalPadding)

        refreshTags()

    }

}
