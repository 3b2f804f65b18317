/*
 * Request body holding the feedback text and contact, sent by submitFeedback.
 */
package com.ai.bussiness.profile

data class FeedbackRequest(
    val feedback: String,
    val contact: String
)
