/*
 * Contract with a single logout operation for the login session.
 */
package com.ai.login.api

interface ILoginSessionService {
    fun logout()
}
