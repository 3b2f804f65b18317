/*
 * Renders a full-screen editor for one memory entry's label and content as stateless Compose UI.
 * Every shown value comes from MemoryEditUiState, and every edit or tap goes back out through the
 * callbacks, so the caller owns the state and must pass updated state back for typed text to
 * appear. MemoryEditScreen puts a fixed header above a scrolling column, and that column uses
 * MemoryInputTitle and MemoryInputBox once per field. The isEdit flag chooses the header title,
 * and isSaving chooses the save label and whether save can be tapped.
 */
package com.ai.bussiness.memory

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import unnamed.DrawableResources
import unnamed.FontResources

/**
 * Lays out the whole page. Label and content edits go straight to their callbacks without being
 * changed, and the header's back and save taps go to onBack and onSave.
 */
@Composable
fun MemoryEditScreen(
    state: MemoryEditUiState,
    onBack: () -> Unit,
    onLabelChange: (String) -> Unit,
    onContentChange: (String) -> Unit,
    onSave: () -> Unit,
) {
    // The body font is used for titles, typed text and placeholders. The label font is used only
    // for the small counters inside each input box.
    val family = FontFamily(Font(FontResources.body))
    val labelFamily = FontFamily(Font(FontResources.label))
    Box(modifier = Modifier.fillMaxSize().background(MemoryEditPageBackground)) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The header sits outside the scrolling column, so it stays at the top while the
            // fields scroll beneath it.
            MemoryEditHeader(
                title = if (state.isEdit) "编辑记忆星谱" else "创建记忆星谱",
                isSaving = state.isSaving,
                family = family,
                labelFamily = labelFamily,
                onBack = onBack,
                onSave = onSave,
            )
            // navigationBarsPadding and imePadding come after verticalScroll, so the inset space
            // is added inside the scrolled content. This lets the bottom of the content box scroll
            // above the navigation bar or the open keyboard.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .navigationBarsPadding()
                    .imePadding()
                    .padding(start = 28.dp, top = 16.dp, end = 28.dp, bottom = 28.dp),
            ) {
                // The count is String.length, which counts UTF-16 code units: a label of "星谱"
                // shows 2/20, while a character outside the Basic Multilingual Plane counts as 2.
                MemoryInputTitle(title = "记忆标签（${state.label.length}/20）", family = family)
                Spacer(modifier = Modifier.height(9.dp))
                // The label box has a fixed height of 102dp, so a long label scrolls inside the
                // field rather than growing the box.
                MemoryInputBox(
                    value = state.label,
                    onValueChange = onLabelChange,
                    placeholder = "请输入关于这段记忆的标签",
                    counter = "${state.label.length}/20",
                    height = 102.dp,
                    family = family,
                    labelFamily = labelFamily,
                    singleLine = false,
                )
                Spacer(modifier = Modifier.height(15.dp))
                // The content count works the same way against 500, and the same number appears
                // again as this box's inner counter.
                MemoryInputTitle(title = "记忆内容（${state.content.length}/500）", family = family)
                Spacer(modifier = Modifier.height(9.dp))
                // The content box is fixed at 408dp, four times taller than the label box, and
                // both fields are multiline.
                MemoryInputBox(
                    value = state.content,
                    onValueChange = onContentChange,
                    placeholder = "请输入记忆内容",
                    counter = "${state.content.length}/500",
                    height = 408.dp,
                    family = family,
                    labelFamily = labelFamily,
                    singleLine = false,
                )
            }
        }
    }
}

/**
 * Draws a 56dp bar under the status bar inset, with back on the left, the title centered and save
 * on the right, and then a divider line.
 */
@Composable
private fun MemoryEditHeader(
    title: String,
    isSaving: Boolean,
    family: FontFamily,
    labelFamily: FontFamily,
    onBack: () -> Unit,
    onSave: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().background(MemoryEditPageBackground).statusBarsPadding()) {
        Box(modifier = Modifier.fillMaxWidth().height(56.dp)) {
            // indication = null removes the ripple on tap. The remembered interaction source keeps
            // the same instance across recompositions.
            Image(
                painter = painterResource(DrawableResources.back),
                contentDescription = "返回",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 16.dp)
                    .size(28.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onBack,
                    ),
                colorFilter = ColorFilter.tint(Color.White),
            )
            // The title is aligned to the center of the Box on its own, so it stays centered
            // whatever the widths of the back icon and save label.
            BasicText(
                text = title,
                modifier = Modifier.align(Alignment.Center),
                style = TextStyle(
                    color = Color(0xFFFBF7FF),
                    fontSize = 18.sp,
                    fontFamily = family,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                ),
            )
            // Save action is disabled while a save is in progress
            BasicText(
                text = if (isSaving) "保存中" else "保存",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 16.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = !isSaving,
                        onClick = onSave,
                    )
                    .padding(horizontal = 8.dp, vertical = 8.dp),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 15.sp,
                    fontFamily = family,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                ),
            )
        }
        // A 1dp full-width divider in a translucent violet marks where the header ends.
        Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color(0x338F7EC9)))
    }
}

/**
 * The 7dp start indent lines the field title up slightly inward from the edge of the box below it.
 */
@Composable
private fun MemoryInputTitle(title: String, family: FontFamily) {
    BasicText(
        text = title,
        modifier = Modifier.padding(start = 7.dp),
        style = TextStyle(
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = family,
            textAlign = TextAlign.Start,
            lineHeight = 18.sp,
        ),
    )
}

/**
 * Builds one rounded input field with a length counter in its top-right corner and a placeholder
 * that shows while the field is empty.
 */
@Composable
private fun MemoryInputBox(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    counter: String,
    height: Dp,
    family: FontFamily,
    labelFamily: FontFamily,
    singleLine: Boolean,
) {
    // The box's own padding applies to both the counter and the text field, which keeps them 16dp
    // from the sides and 14dp from the bottom.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .background(MemoryEditContentBackground, RoundedCornerShape(8.dp))
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 14.dp)
    ) {
        // The counter is pinned to the top-end corner of the padded area, 24dp below the box's top
        // edge.
        BasicText(
            text = counter,
            modifier = Modifier.align(Alignment.TopEnd).padding(top = 0.dp),
            style = TextStyle(
                color = Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = labelFamily,
                textAlign = TextAlign.End,
                lineHeight = 14.sp,
            ),
        )
        // The extra 18dp top padding pushes the first line of text below the counter row, so
        // typing starts 42dp (24 + 18) below the box's top edge and cannot overlap the counter.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 18.dp),
            textStyle = TextStyle(
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = family,
                textAlign = TextAlign.Start,
                lineHeight = 17.sp,
            ),
            singleLine = singleLine,
            cursorBrush = SolidColor(Color.White),
            decorationBox = { innerTextField ->
                if (value.isEmpty()) {
                    // The placeholder is emitted only when value is empty, and innerTextField is
                    // always emitted after it. The placeholder disappears as soon as the first
                    // character arrives through the state.
                    BasicText(
                        text = placeholder,
                        style = TextStyle(
                            color = Color(0xB3FFFFFF),
                            fontSize = 12.sp,
                            fontFamily = family,
                            textAlign = TextAlign.Start,
                            lineHeight = 17.sp,
                        ),
                    )
                }
                innerTextField()
            },
        )
    }
}

/**
 * The header and the page share this color, so the header blends into the page and only the
 * divider separates them.
 */
private val MemoryEditPageBackground = Color(0xFF130122)
/**
 * This is the fill color of both input boxes, drawn inside their 8dp rounded corners.
 */
private val MemoryEditContentBackground = Color(0xFF282840)
