/*
 * Open AppCompatActivity base class that only forwards onCreate to the superclass and adds no
 * behavior.
 */
package com.privelor.commonui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * 所有 Activity 的基类
 */
open class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
