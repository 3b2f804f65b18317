/*
 * Stand-in for the Qiniu upload SDK (com.qiniu:qiniu-android-sdk), which is not served here and
 * whose upload host cannot be reached. Part of the upload stand-in; UploadManager does the upload: it
 * sends the file to the local server named by the system property starchat.server. Only the members the
 * app calls are here.
 */
package com.qiniu.android.utils;

import android.content.Context;

public final class Utils {
    private Utils() {
    }

    /** The SDK's working directory: <filesDir>/qiniu of the running app (or the temp dir without one). */
    public static String sdkDirectory() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app != null) {
                return app.getFilesDir().getAbsolutePath() + "/qiniu";
            }
        } catch (ReflectiveOperationException ignored) {
            // falls back to the temp dir below
        }
        return System.getProperty("java.io.tmpdir") + "/qiniu";
    }
}
