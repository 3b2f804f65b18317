package com.ai.bussiness.aiprofile.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import unnamed.FontResources

/**
 * Every callback defaults to a no-op, so a preview needs only a state.
 */
@Composable
fun AiProfileDetailFragment.AiProfileDetailContentPreview(
    state: AiProfileDetailUiState,
    onBack: () -> Unit = {},
    onEdit: () -> Unit = {},
    onChat: () -> Unit = {},
    onReport: (String) -> Unit = {},
    onClone: () -> Unit = {},
    onDelete: () -> Unit = {},
    onRetry: () -> Unit = {},
) {
    // These FontFamily objects are not remembered, so they are rebuilt on every recomposition.
    val fontFamily = FontFamily(Font(FontResources.regular))
    val fontFamilySemiBold = FontFamily(Font(FontResources.semiBold))
    AiProfileDetailScreen(
        uiState = state,
        fontFamily = fontFamily,
        fontFamilySemiBold = fontFamilySemiBold,
        onBack = onBack,
        onEdit = onEdit,
        onChat = onChat,
        onReport = onReport,
        onClone = onClone,
        onDelete = onDelete,
        onRetry = onRetry,
    )
}
