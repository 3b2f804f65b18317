/*
 * Stand-in for the Qiniu upload SDK (com.qiniu:qiniu-android-sdk), which is not served here and
 * whose upload host cannot be reached. Part of the upload stand-in; UploadManager does the upload: it
 * sends the file to the local server named by the system property starchat.server. Only the members the
 * app calls are here.
 */
package com.qiniu.android.storage;

/** Keeps the progress of resumable uploads; the stand-in uploads in one request and records nothing. */
public interface Recorder {
}
