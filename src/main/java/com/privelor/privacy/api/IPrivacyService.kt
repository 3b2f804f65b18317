package com.privelor.privacy.api

import android.app.Activity

/**
 * Shows the privacy consent dialog. onDisagree runs when the user refuses.
 */
interface IPrivacyService {
    fun showPrivacyDialog(activity: Activity, onDisagree: () -> Unit)
}
