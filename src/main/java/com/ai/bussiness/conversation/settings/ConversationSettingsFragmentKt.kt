/*
 * Draws the conversation settings screen in Compose as a pure function of a
 * ConversationSettingsUiState. Every switch and language tab reads its checked or selected value
 * from that state and only reports taps through the caller's callbacks, so nothing on screen
 * changes until the caller supplies a new state. ConversationSettingsScreen stacks four titled
 * sections in a scrolling column and overlays a confirm button at the bottom. Each card builds a
 * shared ToggleSettingList and maps the string key of the tapped item back to the matching
 * callback.
 */
package com.ai.bussiness.conversation.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ai.bussiness.voice.VoiceLanguage
import com.ai.common.composable.TabItem
import com.ai.common.composable.VoiceLanguageTabs
import com.privelor.commonui.uikit.toggle.ToggleListMode
import com.privelor.commonui.uikit.toggle.ToggleSettingItem
import com.privelor.commonui.uikit.toggle.ToggleSettingList
import com.privelor.commonui.uikit.toggle.ToggleSingleLineTextStyle

import unnamed.AppColors

/**
 * Two independent switches. The click lambda ignores the new checked value in its second argument
 * and forwards only the key, so the caller decides the next state. Any key other than "typing"
 * falls through to onEmojiClick, so adding a third item needs its own branch.
 */
@Composable
private fun ChatFunctionCard(
    typingEnabled: Boolean,
    emojiEnabled: Boolean,
    fontFamily: FontFamily,
    onTypingClick: () -> Unit,
    onEmojiClick: () -> Unit
) {
    ToggleSettingList(
        items = listOf(
            ToggleSettingItem(
                key = "typing",
                title = "开启后会展示人物的正在输入...的状态",
                checked = typingEnabled,
                singleLineTextStyle = ToggleSingleLineTextStyle.SUBTITLE
            ),
            ToggleSettingItem(
                key = "emoji",
                title = "开启后人物有一定概率会回复表情包",
                checked = emojiEnabled,
                singleLineTextStyle = ToggleSingleLineTextStyle.SUBTITLE
            )
        ),
        mode = ToggleListMode.INDEPENDENT,
        descriptionFontFamily = fontFamily,
        titleFontFamily = fontFamily
    ) { key, _ ->
        if (key == "typing") onTypingClick() else onEmojiClick()
    }
}

/**
 * A height of 49dp with a corner radius of 24.5dp, exactly half the height, gives fully rounded
 * pill ends. Passing indication = null removes the press ripple while keeping the button
 * clickable.
 */
@Composable
private fun ConfirmButton(
    fontFamily: FontFamily,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // remember keeps one interaction source across recompositions instead of creating a new one on
    // each pass.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(49.dp)
            .background(Color(0xFF8B38F4), RoundedCornerShape(24.5.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        BasicText(
            text = "确定",
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = fontFamily
            )
        )
    }
}

/**
 * Stateless: all values come from state and every user action goes out through one of the
 * callbacks.
 */
@Composable
internal fun ConversationSettingsScreen(
    state: ConversationSettingsUiState,
    fontFamily: FontFamily,
    titleFontFamily: FontFamily,
    onRoleModeClick: () -> Unit,
    onDailyModeClick: () -> Unit,
    onTextMessageClick: () -> Unit,
    onTypingClick: () -> Unit,
    onEmojiClick: () -> Unit,
    onLanguageSelected: (VoiceLanguage) -> Unit,
    onConfirmClick: () -> Unit
) {
    // Resolved once and used both for the screen and behind the confirm button, so both areas
    // share the same colour.
    val background = colorResource(AppColors.screenBackground)
    Box(modifier = Modifier.fillMaxSize().background(background), contentAlignment = Alignment.TopStart) {
        // Padding comes after verticalScroll, so it pads the scrolled content. The 96dp bottom
        // padding lets the last section scroll clear of the overlaid button, which takes 12 + 49 +
        // 20 = 81dp.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 96.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SettingsSectionTitle("模式选择", titleFontFamily)
            Spacer(modifier = Modifier.height(15.dp))
            ModeCard(
                roleModeEnabled = state.roleModeEnabled,
                dailyModeEnabled = state.dailyModeEnabled,
                fontFamily = fontFamily,
                titleFontFamily = titleFontFamily,
                onRoleModeClick = onRoleModeClick,
                onDailyModeClick = onDailyModeClick
            )
            Spacer(modifier = Modifier.height(24.dp))
            SettingsSectionTitle("聊天功能", titleFontFamily)
            Spacer(modifier = Modifier.height(15.dp))
            ChatFunctionCard(
                typingEnabled = state.showTypingStatusEnabled,
                emojiEnabled = state.emojiReplyEnabled,
                fontFamily = fontFamily,
                onTypingClick = onTypingClick,
                onEmojiClick = onEmojiClick
            )
            Spacer(modifier = Modifier.height(24.dp))
            SettingsSectionTitle("声音设置", titleFontFamily)
            Spacer(modifier = Modifier.height(15.dp))
            SingleSettingCard(
                title = "默认发送文字消息",
                checked = state.textMessageEnabled,
                fontFamily = fontFamily,
                onClick = onTextMessageClick
            )
            Spacer(modifier = Modifier.height(24.dp))
            SettingsSectionTitle("选择语言", titleFontFamily)
            Spacer(modifier = Modifier.height(15.dp))
            // Tabs are keyed by enum name, and valueOf turns the tapped key back into the enum.
            // Because every key comes from VoiceLanguage.entries, the round trip always finds a
            // constant. A tab key that is not a constant name would make valueOf throw
            // IllegalArgumentException.
            VoiceLanguageTabs(
                list = VoiceLanguage.entries.map { TabItem(it.name, it.label) },
                selectedKey = state.selectedLanguage.name,
                selectedFontFamily = titleFontFamily,
                unselectedFontFamily = fontFamily,
                onTabSelected = { onLanguageSelected(VoiceLanguage.valueOf(it.key)) }
            )
        }
        // Declared after the Column inside the Box, so it is drawn on top of the scrolling
        // content. The background is applied before the padding, so the padded strip (19dp on each
        // side, 12dp above, 20dp below) is filled with the screen colour and hides text scrolled
        // beneath it.
        ConfirmButton(
            fontFamily = fontFamily,
            onClick = onConfirmClick,
            modifier = Modifier.align(Alignment.BottomCenter).background(background).padding(start = 19.dp, top = 12.dp, end = 19.dp, bottom = 20.dp)
        )
    }
}

/**
 * Uses SINGLE_CHOICE mode, but the checked flags still come straight from the state, so the screen
 * shows whatever combination the caller produces from these callbacks. Any key other than "role"
 * routes to onDailyModeClick.
 */
@Composable
private fun ModeCard(
    roleModeEnabled: Boolean,
    dailyModeEnabled: Boolean,
    fontFamily: FontFamily,
    titleFontFamily: FontFamily,
    onRoleModeClick: () -> Unit,
    onDailyModeClick: () -> Unit
) {
    ToggleSettingList(
        items = listOf(
            ToggleSettingItem(
                key = "role",
                title = "角色扮演模式",
                description = "增加动作、表情等说明，情感表现更细腻",
                checked = roleModeEnabled
            ),
            ToggleSettingItem(
                key = "daily",
                title = "日常模式",
                description = "无动作、表情等说明，对话更日常、真实",
                checked = dailyModeEnabled
            )
        ),
        mode = ToggleListMode.SINGLE_CHOICE,
        descriptionFontFamily = fontFamily,
        titleFontFamily = titleFontFamily
    ) { key, _ ->
        if (key == "role") onRoleModeClick() else onDailyModeClick()
    }
}

/**
 * Section heading in white 16sp text, drawn in the title font passed by the screen.
 */
@Composable
private fun SettingsSectionTitle(
    text: String,
    fontFamily: FontFamily
) {
    BasicText(
        text = text,
        style = TextStyle(color = Color.White, fontSize = 16.sp, fontFamily = fontFamily)
    )
}

/**
 * Reuses the toggle list for a lone switch. The lambda ignores both the key and the new value, so
 * any tap calls onClick. The key "single" only has to be unique within this one-item list.
 */
@Composable
private fun SingleSettingCard(
    title: String,
    checked: Boolean,
    fontFamily: FontFamily,
    onClick: () -> Unit
) {
    ToggleSettingList(
        items = listOf(
            ToggleSettingItem(
                key = "single",
                title = title,
                checked = checked
            )
        ),
        mode = ToggleListMode.INDEPENDENT,
        descriptionFontFamily = fontFamily,
        titleFontFamily = fontFamily
    ) { _, _ ->
        onClick()
    }
}
