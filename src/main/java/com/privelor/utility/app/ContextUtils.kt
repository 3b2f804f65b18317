/*
 * Keeps one process-wide Application and serves strings, drawables and colors from its resources.
 * Until init has run, every getter reports the missing context through CoroutineGuard and returns
 * null, or 0 for colors.
 */
package com.privelor.utility.app

import android.app.Application
import android.graphics.drawable.Drawable
import unnamed.CoroutineGuard
import androidx.core.content.ContextCompat

object ContextUtils {
    private var app: Application? = null

    fun init(application: Application) {
        // Later calls are ignored, so the first Application passed stays in place for the life of
        // the object.
        if (this.app != null) {
            return
        }
        this.app = application
    }

    val context: Application? get() = app ?: run { CoroutineGuard.report("Application context is not initialized"); null }

    fun getString(strResId: Int): String? {
        return app?.getString(strResId) ?: run { CoroutineGuard.report("Application context is not initialized"); null }
    }

    fun getString(strResId: Int, vararg formatArgs: Any?): String? {
        return app?.getString(strResId, *formatArgs) ?: run { CoroutineGuard.report("Application context is not initialized"); null }
    }

    fun getDrawable(drawableResId: Int): Drawable? {
        return context?.let { ContextCompat.getDrawable(it, drawableResId) } ?: run { CoroutineGuard.report("Application context is not initialized"); null }
    }

    fun getColor(colorResId: Int): Int {
        // A 0 fallback can't be told apart from a real fully transparent color.
        return app?.getColor(colorResId) ?: run { CoroutineGuard.report("Application context is not initialized"); 0 }
    }
}
