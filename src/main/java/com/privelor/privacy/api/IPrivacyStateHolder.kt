package com.privelor.privacy.api

/**
 * Holds the privacy consent state and runs work once consent is given.
 */
interface IPrivacyStateHolder {
    /** Runs block at once when already agreed, else after the user agrees. */
    fun executeAfterAgree(block: () -> Unit)

    fun isPrivacyAgreed(): Boolean
}
