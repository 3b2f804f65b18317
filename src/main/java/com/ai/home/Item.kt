package com.ai.home

// 数据类，表示每个功能项的数据
data class Item(val iconResId: Int, val text: String)
