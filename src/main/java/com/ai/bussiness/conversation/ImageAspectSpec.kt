/*
 * Holds a width:height ratio and a bubble width in dp; 16 and 9 give an aspect of about 1.78.
 */
package com.ai.bussiness.conversation

internal data class ImageAspectSpec(
    val widthRatio: Int,
    val heightRatio: Int,
    val bubbleWidthDp: Int
) {
    val aspect: Float = widthRatio.toFloat() / heightRatio.toFloat()
}
