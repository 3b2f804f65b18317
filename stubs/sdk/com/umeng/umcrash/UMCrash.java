/*
 * Stand-in for the Umeng APM crash SDK (com.umeng.umsdk:apm), which is not served here. It uploads
 * nothing: it records that crash reporting was switched on, and for which app key.
 */
package com.umeng.umcrash;

import android.content.Context;

public class UMCrash {
    /** Set by init; read by tests. */
    public static volatile boolean enabled;
    public static volatile String appKey;

    public static void init(Context context, String appKey, String channel) {
        UMCrash.appKey = appKey;
        enabled = true;
    }
}
