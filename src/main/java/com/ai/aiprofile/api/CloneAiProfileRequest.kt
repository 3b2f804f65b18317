/*
 * Body for IAiProfileApi.cloneAiProfile, whose only field is the chatUid string.
 */
package com.ai.aiprofile.api

data class CloneAiProfileRequest(
    val chatUid: String
)
