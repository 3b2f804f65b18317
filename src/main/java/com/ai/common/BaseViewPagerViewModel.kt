package com.ai.common

import androidx.lifecycle.ViewModel

/**
 * ViewPager基类 ViewModel
 */
abstract class BaseViewPagerViewModel : ViewModel()
