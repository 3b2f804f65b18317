package com.privelor.commonui.uikit

import android.view.View

// Sets the visibility of the View to VISIBLE
fun View.setVisible() {
    this.visibility = View.VISIBLE
}

// Sets the visibility of the View to INVISIBLE
fun View.setInvisible() {
    // INVISIBLE keeps the view's layout space; GONE removes it.
    this.visibility = View.INVISIBLE
}

// Sets the visibility of the View to GONE
fun View.setGone() {
    this.visibility = View.GONE
}
