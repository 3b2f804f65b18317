package com.privelor.utility

import android.content.res.Resources

/**
 * dp to whole pixels with the display density, rounded to the nearest pixel.
 */
fun dpInt(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** Extension form of [dpInt]; its JVM name differs because the signatures would clash. */
@JvmName("dpIntOf")
fun Int.dpInt(): Int = dpInt(this)
