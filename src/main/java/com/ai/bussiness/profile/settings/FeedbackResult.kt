/*
 * Outcome of one feedback submission, each case carrying a message to show.
 */
package com.ai.bussiness.profile.settings

sealed class FeedbackResult {
    data class Success(val message: String) : FeedbackResult()
    data class Error(val message: String) : FeedbackResult()
}
