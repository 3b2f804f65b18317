/*
 * Shows the current user's UID on a debug screen and lets the user copy it to the clipboard. The
 * fragment passes the view model's uid and a copy callback into DebugInfoScreen, which only
 * renders. Clicks go back through onCopy to copyUid, which needs the fragment's context for the
 * clipboard service. A blank UID is shown as a placeholder, disables the copy button and is also
 * rejected in copyUid.
 */
package com.privelor.about.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ai.common.BaseComposeFragment
import com.privelor.utility.ToastUtils

import unnamed.AppColors
import unnamed.AppFonts

class DebugInfoFragment : BaseComposeFragment<DebugInfoViewModel>() {
    private fun copyUid(uid: String) {
        // Blank covers empty and whitespace-only values such as "  ". The check is repeated here,
        // so a blank value never reaches the clipboard even if this is called from somewhere other
        // than the button.
        if (uid.isBlank()) {
            ToastUtils.showToast("暂无UID")
            return
        }
        // requireContext throws when the fragment is not attached.
        val manager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces whatever the clipboard held; "UID" is only the clip label, and uid is the
        // copied text.
        manager.setPrimaryClip(ClipData.newPlainText("UID", uid))
        ToastUtils.showToast("UID已复制")
    }

    @Composable
    override fun ComposeContent() {
        // The view model reads uid once, when it is created, so the screen keeps showing that
        // value for the view model's lifetime.
        DebugInfoScreen(
            uid = viewModel.uid,
            onCopy = { uid -> copyUid(uid) }
        )
    }
}

@Composable
private fun DebugInfoScreen(
    uid: String,
    onCopy: (String) -> Unit
) {
    val backgroundColor = colorResource(AppColors.pb_title_bg_color)
    val accentColor = colorResource(AppColors.pb_text_main)
    val textColor = colorResource(AppColors.pb_text_dark)
    val textColorSec = colorResource(AppColors.pb_text_sec)
    val btnColor = colorResource(AppColors.pb_btn_bg_color)
    val customFont = FontFamily(Font(AppFonts.titleFont))
    // The placeholder is for display only; the copy button still receives the raw uid, which is
    // blank in this case, and the button is disabled.
    val displayUid = if (uid.isBlank()) {
        "暂无UID"
    } else {
        uid
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .padding(horizontal = 24.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            text = "账号",
            color = accentColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = customFont
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                text = "UID",
                color = textColorSec,
                fontSize = 14.sp
            )
            // weight(1f) gives the UID text the width left after the label and button, so a long
            // UID is cut to one line with an ellipsis while staying selectable.
            SelectionContainer(modifier = Modifier.weight(1f)) {
                Text(
                    text = displayUid,
                    color = textColor,
                    fontSize = 16.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            Button(
                onClick = { onCopy(uid) },
                enabled = uid.isNotBlank(),
                colors = ButtonDefaults.buttonColors(containerColor = btnColor),
                content = {
                    Text(
                        text = "复制",
                        fontSize = 14.sp
                    )
                }
            )
        }
    }
}
