/*
 * Wraps a single content string that defaults to empty.
 */
package com.ai.bussiness.conversation

data class InnerThoughtData(val content: String = "")
