package com.ai.common

import androidx.lifecycle.ViewModel

/**
 * 空的ViewModel实现
 * 用于不需要ViewModel功能的Activity、Fragment或View
 */
class EmptyViewModel : ViewModel()
