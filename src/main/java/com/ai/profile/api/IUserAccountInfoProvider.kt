/*
 * Contract whose suspending call returns UserAccountInfo, or null.
 */
package com.ai.profile.api

interface IUserAccountInfoProvider {
    suspend fun getUserAccountInfo(): UserAccountInfo?
}
