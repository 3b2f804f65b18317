/*
 * Declares one Context-taking call that starts the about activity.
 */
package com.privelor.about

import android.content.Context

interface IAboutApi {

    fun startAboutActivity(context: Context)
}
