package com.ai.common.ui

// 避免在 Common 库中直接依赖 App 的资源，抽象配置
data class CommonThemeConfig(
    val toolbarBackground: Int, // resource id
    val textPrimary: Int,       // resource id
    val isLightStatusBar: Boolean
)
