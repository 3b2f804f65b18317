/*
 * Starts the about screen from any context, adding FLAG_ACTIVITY_NEW_TASK when the context is not
 * an activity and so has no task to launch into.
 */
package com.privelor.about

import android.app.Activity
import android.content.Context
import android.content.Intent
import javax.inject.Inject

class AboutApiImpl @Inject constructor() : IAboutApi {
    override fun startAboutActivity(context: Context) {
        val intent = Intent(context, AboutActivity::class.java)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
