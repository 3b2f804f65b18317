package com.privelor.about

import androidx.annotation.ColorRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.privelor.home.api.PrivacyConfig
import unnamed.ColorResourceIds
import unnamed.DrawableResources
import unnamed.FontResources

/**
 * Only backgroundColorRes is chosen by the caller; the text colours and font are fixed resource
 * ids shared with the rest of the screen.
 */
@Composable
fun AboutScreen(
    config: PrivacyConfig,
    @ColorRes backgroundColorRes: Int,
    versionName: String,
    onBackClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onUserAgreementClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onLogoLongClick: () -> Unit,
) {
    val textColor: Color = colorResource(ColorResourceIds.textColor)
    val titleColor: Color = colorResource(ColorResourceIds.titleColor)
    val logoutColor: Color = colorResource(ColorResourceIds.logoutColor)
    // Built on every recomposition and used only by the title.
    val brandFontFamily: FontFamily = FontFamily(Font(FontResources.brand))

    // All children align themselves inside this box, so they can overlap; their spacing depends
    // only on each child's top padding.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(backgroundColorRes))
            .systemBarsPadding(),
    ) {
        // Shrinks with narrower screens but never goes below 96dp: at maxWidth 360dp the logo is
        // 120dp, and at 300dp it stays at 96dp.
        val logoSize: Dp = (maxWidth - 240.dp).coerceAtLeast(96.dp)
        // Places the logo about a third of the way down the space it leaves free, e.g. maxHeight
        // 700dp with a 120dp logo gives (700 − 120) × 0.342 ≈ 198dp.
        val logoTopPadding: Dp = (maxHeight - logoSize) * 0.342f

        // 返回按钮
        Image(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(
                    start = 24.dp,
                    top = 24.dp,
                )
                .size(28.dp)
                .clickable(onClick = onBackClick),
            painter = painterResource(DrawableResources.back),
            contentDescription = "返回",
        )

        // 标题
        Text(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 20.dp),
            text = "关于我们",
            color = titleColor,
            fontSize = 18.sp,
            fontFamily = brandFontFamily,
        )

        // 分割线
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 56.dp)
                .fillMaxWidth(1f)
                .height(1.dp)
                .background(color = Color(0x338F7EC9)),
        )

        // Logo
        Image(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = logoTopPadding + 16.dp)
                .size(logoSize)
                .pointerInput(Unit) {
                    // Only a long press reaches the callback; short taps on the logo do nothing.
                    detectTapGestures(
                        onLongPress = { onLogoLongClick.invoke() },
                    )
                },
            painter = painterResource(config.logo),
            contentDescription = config.productName,
        )

        // Sits 48dp below the logo's bottom edge (the logo is already shifted 16dp), so it moves
        // whenever logoSize or logoTopPadding changes.
        Text(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = logoTopPadding + logoSize + 48.dp),
            text = "版本号 $versionName",
            color = textColor,
            fontSize = 16.sp,
        )

        // Anchored 32dp above the bottom edge and stacked upward in this order, so on short
        // screens it can overlap the logo block.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    bottom = 32.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                modifier = Modifier
                    .padding(
                        bottom = 16.dp,
                    )
                    .clickable(onClick = onLogoutClick),
                text = "注销账号",
                color = logoutColor,
                fontSize = 16.sp,
            )

            // Used only for the " 与 " separator, which matches the 14sp agreement links beside it.
            val textStyle: TextStyle = TextStyle(
                color = textColor,
                fontSize = 14.sp,
            )
            Row(
                modifier = Modifier.padding(bottom = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The two links and the separator sit on one row, and each link has its own
                // callback.
                AgreementText(
                    text = "用户协议",
                    color = textColor,
                    onClick = onUserAgreementClick,
                )
                BasicText(
                    text = " 与 ",
                    style = textStyle,
                )
                AgreementText(
                    text = "隐私条款",
                    color = textColor,
                    onClick = onPrivacyPolicyClick,
                )
            }
            // Shows contactUsEmail as plain text, with no tap action.
            Text(
                modifier = Modifier.padding(bottom = 16.dp),
                text = "联系我们: ${config.contactUsEmail}",
                color = textColor,
                fontSize = 14.sp,
            )
            Text(
                text = config.copyright,
                color = textColor,
                fontSize = 14.sp,
            )
        }
    }
}

/**
 * A clickable 14sp Text shared by both agreement links, so they look and behave the same.
 */
@Composable
private fun AgreementText(
    text: String,
    color: Color,
    onClick: () -> Unit,
) {
    Text(
        modifier = Modifier.clickable(onClick = onClick),
        text = text,
        color = color,
        fontSize = 14.sp,
    )
}
