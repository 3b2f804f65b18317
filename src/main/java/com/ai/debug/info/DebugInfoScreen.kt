/*
 * Renders a debug screen that holds no data of its own except its scroll position: everything
 * shown comes from DebugInfoUiState, and every user action goes back to the caller through a
 * callback. The top card edits and confirms a test phone number, a logout button follows, and
 * AccountInfoCard chooses between a hint, the account text and an error line. toPlainText formats
 * the account once, and that same string is both displayed and handed to the copy callback, so the
 * copied text always matches what is on screen.
 */
package com.ai.debug.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ai.profile.api.UserAccountInfo
import unnamed.ColorResourceIds
import unnamed.FontResources

@Composable
fun DebugInfoScreen(
    state: DebugInfoUiState,
    onDebugPhoneChange: (String) -> Unit,
    onConfirmDebugPhone: () -> Unit,
    onLogoutClick: () -> Unit,
    onRefreshAccount: () -> Unit,
    onCopyAccount: (label: String, value: String) -> Unit
) {
    // Colors are resolved here and passed down to AccountInfoCard, so both cards use the same
    // palette.
    val background = colorResource(ColorResourceIds.screenBackground)
    val titleColor = colorResource(ColorResourceIds.titleText)
    val hintColor = colorResource(ColorResourceIds.hintText)
    val cardColor = colorResource(ColorResourceIds.cardBackground)
    val accentColor = colorResource(ColorResourceIds.accent)
    // The scroll state is remembered across recompositions. The padding modifiers sit after
    // verticalScroll, so they pad the scrolling content and keep the last item clear of the
    // navigation bar, while the background still fills the viewport.
    val scrollState = rememberScrollState()
    // This font is used only by the two section titles; other text keeps the theme font.
    val fontFamily = FontFamily(Font(FontResources.titleFont))

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(background)
            .verticalScroll(scrollState)
            .navigationBarsPadding()
            .padding(horizontal = 16.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "测试手机号",
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily
        )

        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = cardColor)
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The field shows state.debugPhone and forwards each edit to onDebugPhoneChange,
                // so it only changes when the caller supplies updated state. KeyboardType.Phone
                // only picks the keyboard and does not filter input.
                OutlinedTextField(
                    value = state.debugPhone,
                    onValueChange = onDebugPhoneChange,
                    modifier = Modifier.fillMaxWidth(),
                    label = { BasicLabelText() },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone
                    ),
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = Color.White,
                        unfocusedTextColor = Color.White,
                        cursorColor = Color.White,
                        focusedBorderColor = Color.White,
                        unfocusedBorderColor = Color.White,
                        focusedLabelColor = Color.White,
                        unfocusedLabelColor = Color.White
                    )
                )

                // The button is enabled once the value has any non-whitespace character. For
                // example, "  " keeps it disabled, while " 138" enables it and the caller receives
                // that value untrimmed.
                Button(
                    onClick = onConfirmDebugPhone,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.debugPhone.isBlank(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = accentColor
                    )
                ) { ConfirmRowText() }
            }
        }

        // Logout calls the callback directly, with no confirmation step on this screen.
        TextButton(
            onClick = onLogoutClick,
            modifier = Modifier.fillMaxWidth()
        ) { ErrorRowText() }

        // Info, loading and error are passed separately so the card can keep showing earlier
        // account data alongside a new error.
        AccountInfoCard(
            info = state.accountInfo,
            isLoading = state.isAccountLoading,
            error = state.accountError,
            titleColor = titleColor,
            hintColor = hintColor,
            cardColor = cardColor,
            accentColor = accentColor,
            fontFamily = fontFamily,
            onRefresh = onRefreshAccount,
            onCopy = onCopyAccount
        )
    }
}

@Composable
private fun AccountInfoCard(
    info: UserAccountInfo?,
    isLoading: Boolean,
    error: String?,
    titleColor: Color,
    hintColor: Color,
    cardColor: Color,
    accentColor: Color,
    fontFamily: FontFamily,
    onRefresh: () -> Unit,
    onCopy: (label: String, value: String) -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = cardColor)
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = "账号信息",
                    color = titleColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily
                )
                // Refresh is disabled while loading, so repeated taps cannot stack requests. The
                // spinner takes the label's place inside the same button.
                TextButton(
                    onClick = onRefresh,
                    enabled = !isLoading
                ) {
                    if (isLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier.padding(horizontal = 8.dp),
                            color = accentColor,
                            strokeWidth = 2.dp
                        )
                    } else {
                        Text(text = "刷新", color = accentColor)
                    }
                }
            }

            // With no info, the error text is shown if there is one; otherwise a "log in to view
            // account info" prompt appears. This is why the error line below is limited to the
            // case where info exists.
            if (info == null) {
                Text(
                    text = error ?: "登录后可查看账号信息",
                    color = hintColor,
                    fontSize = 14.sp
                )
            } else {
                // The text is computed once so the displayed and copied strings are identical.
                val plainText = info.toPlainText()

                Text(
                    text = plainText,
                    color = Color.White,
                    fontSize = 15.sp,
                    lineHeight = 24.sp
                )

                // The copy callback gets the fixed label "账号信息" (account info) along with the full
                // multi-line text.
                Button(
                    onClick = { onCopy("账号信息", plainText) },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = accentColor
                    )
                ) { CopyRowText() }
            }

            // This is only reached when stale info is still displayed, so a failed refresh appears
            // in the theme's error color under the old data instead of replacing it.
            if (info != null && error != null) {
                Text(
                    text = error,
                    color = MaterialTheme.colorScheme.error,
                    fontSize = 13.sp
                )
            }
        }
    }
}

/**
 * Blank phone or uid becomes "暂无" (none), while status is inserted as it is. For example, phone
 * "", uid "42", status 1 and rightList ["a","b"] give "手机号:暂无\nuid:42\n会员状态(status):1\n权益列表:a, b".
 * An empty list, or [""], joins to "" and shows "暂无", but ["", ""] joins to ", ", which is not
 * blank and is shown as it is.
 */
private fun UserAccountInfo.toPlainText(): String {
    val phoneText = phone.ifBlank { "暂无" }
    val uidText = uid.ifBlank { "暂无" }
    val rightText = rightList.joinToString(", ").ifBlank { "暂无" }

    return listOf(
        "手机号:$phoneText",
        "uid:$uidText",
        "会员状态(status):$status",
        "权益列表:$rightText"
    ).joinToString("\n")
}
