/*
 * Holds app-wide build and runtime settings as mutable fields with defaults, which any code in the
 * process can read or change.
 */
package com.privelor.utility.app

import android.os.Build

object BuildConfigBase {
    var VERSION_CODE = 0

    var VERSION_NAME = ""
    var GIT_COMMIT = ""
    var GIT_BRANCH = ""

    var DEBUG = false
    var BC_API_DEBUG = false
    var BC_CHANNEL = ""
    var USE_REGION = false
    var BC_REGION = ""

    var APP_AGREED = false
    var LOGIN_TYPE = 0

    var APP_ID = -1
    var APPLICATION_ID = ""
    var D_MODULE = "Android " + Build.VERSION.SDK_INT + Build.MODEL + Build.PRODUCT
    var WX_APP_ID = "YOUR_WX_APP_ID"
    var WX_APP_SECRET = ""

    fun isTestChannel(): Boolean {
        // Either flag alone is enough: debug mode, or a channel equal to local_test.
        return DEBUG || BC_CHANNEL == "local_test"
    }
}
