/*
 * Stand-in for the Umeng common SDK (com.umeng.umsdk:common), which is not served here and would
 * report to Umeng's servers. It sends nothing: it records the calls the app makes (pre-init,
 * the privacy grant, init) so that the app's start-up can be checked.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    /** What the app handed over; read by tests. */
    public static volatile String preInitAppKey;
    public static volatile String initAppKey;
    public static volatile String channel;
    public static volatile boolean policyGranted;
    public static volatile boolean initialized;

    public static void preInit(Context context, String appKey, String channel) {
        preInitAppKey = appKey;
        UMConfigure.channel = channel;
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initAppKey = appKey;
        UMConfigure.channel = channel;
        // Like the real SDK, init only takes effect once the privacy policy was granted.
        initialized = policyGranted;
    }
}
