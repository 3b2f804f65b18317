/*
 * Provides the injectable privacy service, which opens a fresh PrivacyDialog on the given activity
 * for each call. onAgree is empty, so anything that depends on agreement goes through
 * PrivacyHelper's queued callbacks.
 */
package com.privelor.privacy

import android.app.Activity
import com.privelor.home.api.IAppConfigProvider
import com.privelor.privacy.api.IPrivacyService
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PrivacyServiceImpl @Inject constructor(
    private val appConfigProvider: IAppConfigProvider,
) : IPrivacyService {

        override fun showPrivacyDialog(activity: Activity, onDisagree: () -> Unit) {
            PrivacyDialog(
                context = activity,
                appConfigProvider = appConfigProvider,
                onAgree = {},
                onDisagree = onDisagree
            ).show()
        }
    }
