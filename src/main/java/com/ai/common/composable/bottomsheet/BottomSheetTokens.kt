/*
 * Default height, corner radius, nearly opaque white container and zero content padding used by
 * CommonBottomSheet.
 */
package com.ai.common.composable.bottomsheet

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object BottomSheetTokens {
    val defaultSheetHeight = 320.dp
    val defaultCornerRadius = 40.dp
    val defaultContainerColor = Color.White.copy(alpha = 0.95f)
    val contentPadding = 0.dp
}
