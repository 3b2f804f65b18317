/*
 * Extends the uCrop screen so that its toolbar and bottom controls clear the system bars. After
 * the base onCreate builds the layout, it pads the toolbar top by the status bar height and the
 * controls bottom by the navigation bar height.
 */
package com.privelor.media.image

import android.os.Bundle
import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.yalantis.ucrop.R
import com.yalantis.ucrop.UCropActivity

class InsetAwareUCropActivity : UCropActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view lookups below need the layout that the base onCreate sets up.
        super.onCreate(savedInstanceState)
        applySystemBarInsets()
    }

    private fun applySystemBarInsets() {
        val appBar = findViewById<View>(R.id.toolbar)
        val controls = findViewById<View>(R.id.controls_wrapper)

        // When the layout lacks a view, findViewById gives null and that view is left untouched.
        appBar?.let { view ->
            val initialTop = view.paddingTop
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                v.setPadding(v.paddingLeft, initialTop + bars.top, v.paddingRight, v.paddingBottom)
                // Returning the insets unchanged passes them on to other views.
                insets
            }
            // Requests a fresh insets pass so the padding applies even if insets were dispatched
            // before the listener was set.
            ViewCompat.requestApplyInsets(view)
        }

        controls?.let { view ->
            val initialBottom = view.paddingBottom
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, initialBottom + bars.bottom)
                insets
            }
            ViewCompat.requestApplyInsets(view)
        }
    }
}
