/*
 * Single-method contract; each implementer decides what its refreshProfiles call reloads.
 */
package com.ai.aiprofile.api

interface AiProfileRefreshable {
    fun refreshProfiles()
}
