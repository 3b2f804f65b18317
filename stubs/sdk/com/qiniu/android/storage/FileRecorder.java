/*
 * Stand-in for the Qiniu upload SDK (com.qiniu:qiniu-android-sdk), which is not served here and
 * whose upload host cannot be reached. Part of the upload stand-in; UploadManager does the upload: it
 * sends the file to the local server named by the system property starchat.server. Only the members the
 * app calls are here.
 */
package com.qiniu.android.storage;

import java.io.File;
import java.io.IOException;

public class FileRecorder implements Recorder {
    public final String directory;

    public FileRecorder(String directory) throws IOException {
        File f = new File(directory);
        if (!f.exists() && !f.mkdirs()) {
            throw new IOException("mkdir failed: " + directory);
        }
        if (!f.isDirectory()) {
            throw new IOException("does not mkdir: " + directory);
        }
        this.directory = directory;
    }
}
