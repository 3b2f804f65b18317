/*
 * Phone login outcomes: a Message carrying text, or LoginSuccess.
 */
package com.ai.bussiness.login

sealed interface PhoneLoginEvent {
    data class Message(val message: String) : PhoneLoginEvent
    data object LoginSuccess : PhoneLoginEvent
}
