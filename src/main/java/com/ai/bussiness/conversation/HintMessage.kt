/*
 * A non-user Message whose id defaults to the nanosecond clock and whose timestamp defaults to
 * now.
 */
package com.ai.bussiness.conversation

class HintMessage(
    content: String,
    id: String = System.nanoTime().toString(),
    timestamp: Long = System.currentTimeMillis(),
) : Message(
    id = id,
    content = content,
    isUser = false,
    timestamp = timestamp,
)
