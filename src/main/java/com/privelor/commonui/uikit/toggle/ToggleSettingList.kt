/*
 * Draws a rounded, dark column of toggle rows and turns each tap into an onItemClick(key,
 * newState) call. ToggleSettingList goes through the items and builds each row's onClick from the
 * list mode. ToggleSettingRow handles the layout, the text styling and the disabled state, and
 * SettingsToggle draws the switch. The rows hold no state of their own: checked values come only
 * from items, so the caller must pass updated items after a click for the switch to move.
 */
package com.privelor.commonui.uikit.toggle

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
import androidx.compose.foundation.layout.size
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

@Composable
fun ToggleSettingList(
    items: List<ToggleSettingItem>,
    mode: ToggleListMode,
    descriptionFontFamily: FontFamily,
    titleFontFamily: FontFamily,
    enabled: Boolean = true,
    allowActiveItemClick: Boolean = false,
    onItemClick: (String, Boolean) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().background(Color(0xFF1E1531), RoundedCornerShape(8.dp))) {
        // Rows keep the order of items, and an empty list draws no rows.
        items.forEach { item ->
            ToggleSettingRow(
                item = item,
                titleFontFamily = titleFontFamily,
                descriptionFontFamily = descriptionFontFamily,
                enabled = enabled,
                onClick = {
                    when (mode) {
                        // An already checked item is only reported again when explicitly allowed
                        ToggleListMode.SINGLE_CHOICE -> {
                            // In SINGLE_CHOICE the reported value is always true, and only the
                            // tapped key is reported, so unchecking the other items is left to the
                            // caller.
                            if (!item.checked || allowActiveItemClick) onItemClick(item.key, true)
                        }
                        // For example, a checked item reports (key, false) and an unchecked one
                        // reports (key, true).
                        ToggleListMode.INDEPENDENT -> onItemClick(item.key, !item.checked)
                    }
                },
            )
        }
    }
}

@Composable
private fun ToggleSettingRow(
    item: ToggleSettingItem,
    descriptionFontFamily: FontFamily,
    titleFontFamily: FontFamily,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .height(if (item.description.isNullOrBlank()) 69.dp else 67.dp)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, enabled = enabled, onClick = onClick)
            .padding(horizontal = 18.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // stacked is false only for a row with no description whose singleLineTextStyle is
            // SUBTITLE, and such a title is drawn smaller, in the description color and font.
            val stacked = !item.description.isNullOrBlank() || item.singleLineTextStyle != ToggleSingleLineTextStyle.SUBTITLE
            BasicText(
                text = item.title,
                style = TextStyle(color = if (stacked) Color.White else Color(0xFFB8AEC7), fontSize = if (stacked) 16.sp else 13.sp, fontFamily = if (stacked) titleFontFamily else descriptionFontFamily),
            )
            if (!item.description.isNullOrBlank()) {
                Spacer(Modifier.height(8.dp))
                BasicText(text = item.description, style = TextStyle(color = Color(0xFFB8AEC7), fontSize = 13.sp, fontFamily = descriptionFontFamily))
            }
        }
        // The switch comes after the weighted text column, so long titles take the leftover width
        // instead of pushing the switch off the row.
        SettingsToggle(checked = item.checked)
    }
}

@Composable
fun SettingsToggle(checked: Boolean) {
    // The 2dp padding plus the 26dp knob fills the 30dp track height, and contentAlignment moves
    // the knob to the end when checked.
    Box(
        modifier = Modifier.width(50.dp).height(30.dp)
            .background(if (checked) Color(0xFF8F7ECA) else Color(0xFF2E243D), RoundedCornerShape(15.dp))
            .padding(2.dp),
        contentAlignment = if (checked) Alignment.CenterEnd else Alignment.CenterStart,
    ) { Box(Modifier.size(26.dp).background(Color(0xFFF6F2FF), RoundedCornerShape(13.dp))) }
}
