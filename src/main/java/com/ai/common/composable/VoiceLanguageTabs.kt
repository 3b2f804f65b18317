/*
 * Draws a horizontal row of tabs from a list of key-label items and highlights each item whose key
 * equals selectedKey. Selection state stays with the caller: a tap only reports the tapped item
 * through onTabSelected, and the highlight moves only when the caller passes a new selectedKey.
 */
package com.ai.common.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 胶囊型语言标签行 —— 选中项文字白色 16sp，带宽 14 高 4 的白色胶囊
 * 下划线；未选中项文字 #B8AEC7 15sp。整行用深色大圆角背景包裹，每个
 * 标签均匀分散在容器内。
 *
 * @param list 标签项列表
 * @param selectedKey 当前选中项的 key
 * @param selectedFontFamily 选中项字体
 * @param unselectedFontFamily 未选中项字体
 * @param onTabSelected 选中变化回调
 * @param backgroundColor 容器背景色
 * @param modifier 外层容器修饰符
 */
@Composable
fun VoiceLanguageTabs(
    list: List<TabItem>,
    selectedKey: String,
    selectedFontFamily: FontFamily,
    unselectedFontFamily: FontFamily,
    onTabSelected: (TabItem) -> Unit,
    backgroundColor: Color = Color(0xFF1E1531),
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, then full width, then the rounded background, so the
    // background covers the whole width. SpaceEvenly splits the leftover width equally before,
    // between and after the fixed-width tabs.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(21.dp),
            ),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Matching is by key equality, so if no item matches, nothing is highlighted, and if two
        // items share the selected key, both are.
        list.forEach { item ->
            val selected = item.key == selectedKey
            // Remembered by position in the loop, so each tab keeps one interaction source across
            // recompositions. Passing it with indication = null turns off the press ripple.
            val interactionSource = remember { MutableInteractionSource() }

            // Padding comes after clickable, so the padded space above and below the text also
            // takes taps across the whole 64dp width.
            Column(
                modifier = Modifier
                    .width(64.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onTabSelected(item) },
                    )
                    .padding(
                        top = 26.dp,
                        bottom = 17.5.dp,
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                BasicText(
                    text = item.label,
                    style = TextStyle(
                        color = if (selected) Color.White else Color(0xFFB8AEC7),
                        fontSize = if (selected) 16.sp else 15.sp,
                        fontFamily = if (selected) selectedFontFamily else unselectedFontFamily,
                    ),
                )

                Spacer(modifier = Modifier.height(4.5.dp))

                // The underline box is always laid out and only turns transparent when unselected,
                // so switching tabs does not change the column height.
                Box(
                    modifier = Modifier
                        .width(14.dp)
                        .height(4.dp)
                        .background(
                            color = if (selected) Color.White else Color.Transparent,
                            shape = RoundedCornerShape(2.dp),
                        ),
                )
            }
        }
    }
}
