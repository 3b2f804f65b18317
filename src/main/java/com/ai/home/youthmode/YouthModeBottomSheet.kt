/*
 * Shows the youth mode notice as a bottom sheet that the back key and taps outside cannot close.
 * The caller owns the visibility: `visible` is forwarded to CommonBottomSheet, and both
 * `onDismiss` and `onLinkClick` are handed up unchanged. YouthModeBottomSheet sizes and rounds the
 * sheet, then passes its ColumnScope to YouthModeContent. YouthModeContent lays out, top to
 * bottom, a title, a body paragraph, a tappable link, and a full-width button.
 * YouthModeDesignTokens supplies every spacing, colour and type size except the link's corner
 * radius and padding.
 */
package com.ai.home.youthmode

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ai.common.composable.bottomsheet.CommonBottomSheet

@Composable
fun YouthModeBottomSheet(
    visible: Boolean,
    onDismiss: () -> Unit,
    onLinkClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Back press and outside taps are both off, so inside this content only the button reaches
    // `onDismiss`. `onDismiss` is also given to CommonBottomSheet, so the sheet itself can still
    // report a dismissal.
    CommonBottomSheet(
        isVisible = visible,
        onDismiss = onDismiss,
        modifier = modifier,
        dismissOnBackPress = false,
        dismissOnClickOutside = false,
        sheetHeight = YouthModeDesignTokens.sheetHeight,
        cornerRadius = YouthModeDesignTokens.sheetCornerRadius
    ) {
        // `this` is the ColumnScope of the sheet's content lambda. It is passed on explicitly
        // because YouthModeContent is not declared as a ColumnScope extension.
        YouthModeContent(
            scope = this,
            onDismiss = onDismiss,
            onLinkClick = onLinkClick
        )
    }
}

@Composable
private fun YouthModeContent(
    scope: ColumnScope,
    onDismiss: () -> Unit, onLinkClick: () -> Unit

) {
    // The column's horizontal padding insets every child. The body text adds its own inner padding
    // on top of it.
    Column(
        modifier = scope.run {
            // `scope.run` returns an ordinary Modifier. No ColumnScope-only modifier such as
            // weight is applied to this child or to the ones below.
            androidx.compose.ui.Modifier
                .fillMaxWidth()
                .padding(horizontal = YouthModeDesignTokens.bodyHorizontalPadding)
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        androidx.compose.foundation.layout.Spacer(modifier = scope.run {
            androidx.compose.ui.Modifier.height(YouthModeDesignTokens.titleTopGap)
        })
        Text(
            text = "青少年模式",
            color = YouthModeDesignTokens.slate900,
            fontSize = YouthModeDesignTokens.titleSize,
            fontWeight = FontWeight.Normal,
            fontFamily = androidx.compose.ui.text.font.FontFamily.Default,
            textAlign = TextAlign.Center,
            lineHeight = YouthModeDesignTokens.titleLineHeight
        )
        androidx.compose.foundation.layout.Spacer(modifier = scope.run {
            androidx.compose.ui.Modifier.height(
                YouthModeDesignTokens.titleToBodyGap
            )
        })
        // The Box fills the width, and so does the Text inside it. Start alignment therefore
        // places lines at the left edge of the doubly padded area rather than centring them.
        androidx.compose.foundation.layout.Box(
            modifier = scope.run { androidx.compose.ui.Modifier.fillMaxWidth() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "在青少年模式中,我们精选了适合青少年使用的产品功能。开启青少年模式,需要先设置独立密码。",
                modifier = scope.run {
                    androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .padding(horizontal = YouthModeDesignTokens.innerHorizontalPadding)
                },
                color = YouthModeDesignTokens.slate900Alpha60,
                fontSize = YouthModeDesignTokens.bodySize,
                fontFamily = androidx.compose.ui.text.font.FontFamily.Default,
                textAlign = TextAlign.Start,
                lineHeight = YouthModeDesignTokens.bodyLineHeight
            )
        }
        androidx.compose.foundation.layout.Spacer(modifier = scope.run {
            androidx.compose.ui.Modifier.height(YouthModeDesignTokens.bodyToLinkGap)
        })
        Text(
            text = "开启青少年模式",
            modifier = scope.run {
                // The shape is clipped before `clickable`, so the ripple keeps the rounded
                // corners. The padding comes after `clickable`, so the 12dp by 4dp margin is part
                // of the touch target.
                androidx.compose.ui.Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .clickable(onClick = onLinkClick)
                    .padding(horizontal = 12.dp, vertical = 4.dp)
            },
            color = YouthModeDesignTokens.slate400,
            fontSize = YouthModeDesignTokens.linkSize,
            fontFamily = androidx.compose.ui.text.font.FontFamily.Default,
            textAlign = TextAlign.Center,
            lineHeight = YouthModeDesignTokens.linkLineHeight
        )
        androidx.compose.foundation.layout.Spacer(modifier = scope.run {
            androidx.compose.ui.Modifier.height(
                YouthModeDesignTokens.linkToButtonGap
            )
        })
        androidx.compose.foundation.layout.Box(
            modifier = scope.run {
                // The modifier order matters here. `clip` comes before `background`, so the purple
                // fill is rounded. `clickable` comes last, so its ripple is clipped to the same
                // shape and covers the full buttonHeight.
                androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .height(YouthModeDesignTokens.buttonHeight)
                    .clip(RoundedCornerShape(YouthModeDesignTokens.buttonCornerRadius))
                    .background(YouthModeDesignTokens.purple600)
                    .clickable(onClick = onDismiss)
            },
            contentAlignment = Alignment.Center,

            ) {
            // Colour, size and line height are passed as explicit parameters, and these take
            // precedence over the TextStyle. Only the centring comes from the style.
            Text(
                text = "我知道了",
                color = YouthModeDesignTokens.white,
                fontSize = YouthModeDesignTokens.buttonSize,
                fontFamily = androidx.compose.ui.text.font.FontFamily.Default,
                lineHeight = YouthModeDesignTokens.buttonLineHeight,
                style = androidx.compose.ui.text.TextStyle(textAlign = androidx.compose.ui.text.style.TextAlign.Center)
            )
        }
        // This spacer has zero height, so the column ends exactly at the button's bottom edge.
        androidx.compose.foundation.layout.Spacer(
            modifier = scope.run {
                androidx.compose.ui.Modifier.height(
                    0.dp
                )
            },
        )
    }

}
