/*
 * Fixed colours, text sizes with matching line heights, and dp sizes and gaps, held as plain
 * read-only values in one object.
 */
package com.ai.home.youthmode

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object YouthModeDesignTokens {
    val slate900 = Color(0xFF0F172A)
    /**
     * Derived from slate900 with alpha 0.60, so it keeps the same RGB, and changing slate900
     * changes it too.
     */
    val slate900Alpha60 = slate900.copy(alpha = 0.60f)
    val slate400 = Color(0xFF94A3B8)
    val purple600 = Color(0xFF9333EA)
    val white = Color.White

    val titleSize = 20.sp
    val titleLineHeight = 28.sp

    val bodySize = 16.sp
    val bodyLineHeight = 20.sp

    val linkSize = 14.sp
    val linkLineHeight = 20.sp

    val buttonSize = 18.sp
    val buttonLineHeight = 24.sp

    val buttonCornerRadius = 29.dp
    val buttonHeight = 56.dp
    val sheetHeight = 275.dp
    val sheetCornerRadius = 40.dp

    val titleTopGap = 32.dp
    val titleToBodyGap = 12.dp
    val bodyHorizontalPadding = 16.dp
    val innerHorizontalPadding = 8.dp
    val bodyToLinkGap = 16.dp
    val linkToButtonGap = 20.dp
}
