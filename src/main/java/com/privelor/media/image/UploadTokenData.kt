/*
 * Carries the upload token and the host placed before uploaded keys.
 */
package com.privelor.media.image

data class UploadTokenData(
    val token: String,
    val host: String
)
