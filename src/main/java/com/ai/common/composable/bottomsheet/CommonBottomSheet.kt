/*
 * Draws a sheet anchored to the bottom of a full-screen Compose Dialog while isVisible is true,
 * with platform default width turned off so it spans the whole screen. A Box fills the dialog and
 * places a fixed-height Column at its bottom, with rounded top corners, the container color, and
 * padding for the navigation bar and keyboard. Back press and outside tap are the only dismissal
 * routes, and both are off by default. With both off, onDismiss is never called, so the caller
 * hides the sheet only by setting isVisible to false.
 */
package com.ai.common.composable.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun CommonBottomSheet(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    dismissOnBackPress: Boolean = false,
    dismissOnClickOutside: Boolean = false,
    sheetHeight: Dp = BottomSheetTokens.defaultSheetHeight,
    cornerRadius: Dp = BottomSheetTokens.defaultCornerRadius,
    containerColor: Color = BottomSheetTokens.defaultContainerColor,
    content: @Composable ColumnScope.() -> Unit
) {
    // Returning early drops the Dialog from composition, so the caller's isVisible flag alone
    // decides whether the sheet exists.
    if (!isVisible) return

    Dialog(
        onDismissRequest = {
            if (dismissOnClickOutside || dismissOnBackPress) {
                onDismiss()
            }
        },
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside,
            usePlatformDefaultWidth = false
        )
    ) {
        // The full-size Box gives the Column a full-screen parent, so BottomCenter alignment pins
        // the sheet to the bottom edge.
        Box(modifier = Modifier.fillMaxSize()) {
            // Modifier order matters here. Clipping before background keeps the color inside the
            // rounded shape, and inset padding applied after background lets the color extend
            // under the system bars. Because the height is fixed, those insets eat into content
            // space: 320dp with a 48dp navigation bar leaves 272dp.
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .height(sheetHeight)
                    .align(Alignment.BottomCenter)
                    .clip(
                        RoundedCornerShape(
                            topStart = cornerRadius,
                            topEnd = cornerRadius
                        )
                    )
                    .background(containerColor)
                    .navigationBarsPadding()
                    .imePadding()
                    .padding(BottomSheetTokens.contentPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = content
            )
        }
    }
}
