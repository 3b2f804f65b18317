/*
 * Holds the app ID and secret pair that the speech recognizer passes to the Tencent flash
 * recognizer.
 */
package com.privelor.utility.speech

data class TencentAsrCredentials(
    val appId: String = "YOUR_APP_ID",
    val secretId: String = "YOUR_SECRET_ID",
    val secretKey: String = "YOUR_SECRET_KEY",
)
