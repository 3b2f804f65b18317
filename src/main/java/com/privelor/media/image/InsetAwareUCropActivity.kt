package com.privelor.media.image

import android.os.Bundle
import android.view.View

import unnamed.af3
import unnamed.n25
import unnamed.x65
import unnamed.zd5

class InsetAwareUCropActivity : n25() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applySystemBarInsets()
    }

    private fun applySystemBarInsets() {
        val appBar = findViewById<View>(af3.t)
        val controls = findViewById<View>(af3.a)

        appBar?.let { view ->
            val initialTop = view.paddingTop
            x65.s0(view) { v, insets ->
                val bars = insets.g(zd5.s.h())
                v.setPadding(v.paddingLeft, initialTop + bars.b, v.paddingRight, v.paddingBottom)
                insets
            }
            x65.f0(view)
        }

        controls?.let { view ->
            val initialBottom = view.paddingBottom
            x65.s0(view) { v, insets ->
                val bars = insets.g(zd5.s.g())
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, initialBottom + bars.d)
                insets
            }
            x65.f0(view)
        }
    }
}
