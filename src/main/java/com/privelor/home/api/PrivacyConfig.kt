/*
 * Privacy and about values for the app. Every field has a default, so PrivacyConfig() needs no
 * arguments, and logo defaults to 0.
 */
package com.privelor.home.api

data class PrivacyConfig(
    val logo: Int = 0,
    val productName: String = "示例应用",
    val privacyUrl: String = "https://official.example/private",
    val userAgreementUrl: String = "https://official.example/user",
    val contactUsEmail: String = "support@official.example",
    val copyright: String = "京ICP备0000000000号-1"
)
