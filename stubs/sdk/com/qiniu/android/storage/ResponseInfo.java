/*
 * Stand-in for the Qiniu upload SDK (com.qiniu:qiniu-android-sdk), which is not served here and
 * whose upload host cannot be reached. Part of the upload stand-in; UploadManager does the upload: it
 * sends the file to the local server named by the system property starchat.server. Only the members the
 * app calls are here.
 */
package com.qiniu.android.storage;

public final class ResponseInfo {
    public static final int NetworkError = -1;
    public static final int Cancelled = -2;

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "ResponseInfo{statusCode=" + statusCode + ", error=" + error + "}";
    }
}
