/*
 * Holds the user ID, read once from AppDataManager when created.
 */
package com.privelor.about.debug

import androidx.lifecycle.ViewModel

import com.privelor.utility.app.AppDataManager

class DebugInfoViewModel : ViewModel() {
    val uid: String = AppDataManager.getUserId()
}
