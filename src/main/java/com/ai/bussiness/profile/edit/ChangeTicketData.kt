/*
 * Value type holding a required ticket and an optional userSig.
 */
package com.ai.bussiness.profile.edit

data class ChangeTicketData(
    val ticket: String,
    val userSig: String?,
)
