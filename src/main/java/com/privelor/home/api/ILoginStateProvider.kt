package com.privelor.home.api

/**
 * Interface for checking user login state.
 *
 * This interface allows Home module to query login state without depending
 * on a specific login implementation.
 */
interface ILoginStateProvider  {
    /**
     * Checks if the user is currently logged in.
     *
     * @return true if user is logged in, false otherwise
     */
    fun isLoggedIn(): Boolean
}
