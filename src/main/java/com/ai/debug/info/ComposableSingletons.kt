/*
 * Shared Compose text pieces for the debug screen: row labels for logging out (in the theme's
 * error color), copying and confirming, and a phone-number field label.
 */
package com.ai.debug.info

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.ErrorRowText() = Text(text = "退出登录", color = MaterialTheme.colorScheme.error)

@Composable
internal fun RowScope.CopyRowText() = Text(text = "复制")

@Composable
internal fun RowScope.ConfirmRowText() = Text(text = "确认")

@Composable
internal fun BasicLabelText() = Text(text = "手机号")
