/*
 * Stand-in for the Qiniu upload SDK (com.qiniu:qiniu-android-sdk), which is not served here and
 * whose upload host cannot be reached. Part of the upload stand-in; UploadManager does the upload: it
 * sends the file to the local server named by the system property starchat.server. Only the members the
 * app calls are here.
 */
package com.qiniu.android.storage;

import com.qiniu.android.common.Zone;

public final class Configuration {
    public static final int RESUME_UPLOAD_VERSION_V1 = 0;
    public static final int RESUME_UPLOAD_VERSION_V2 = 1;

    public final Zone zone;
    public final int putThreshold;
    public final boolean useConcurrentResumeUpload;
    public final Recorder recorder;
    public final int resumeUploadVersion;

    private Configuration(Builder b) {
        zone = b.zone;
        putThreshold = b.putThreshold;
        useConcurrentResumeUpload = b.useConcurrentResumeUpload;
        recorder = b.recorder;
        resumeUploadVersion = b.resumeUploadVersion;
    }

    public static class Builder {
        private Zone zone;
        private int putThreshold = 4 * 1024 * 1024;
        private boolean useConcurrentResumeUpload;
        private Recorder recorder;
        private int resumeUploadVersion = RESUME_UPLOAD_VERSION_V1;

        public Builder zone(Zone zone) {
            this.zone = zone;
            return this;
        }

        public Builder putThreshold(int putThreshold) {
            this.putThreshold = putThreshold;
            return this;
        }

        public Builder useConcurrentResumeUpload(boolean use) {
            this.useConcurrentResumeUpload = use;
            return this;
        }

        public Builder recorder(Recorder recorder) {
            this.recorder = recorder;
            return this;
        }

        public Builder resumeUploadVersion(int version) {
            this.resumeUploadVersion = version;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
