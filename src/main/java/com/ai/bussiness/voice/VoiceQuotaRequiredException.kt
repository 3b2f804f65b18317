/*
 * Unchecked exception carrying no message or cause.
 */
package com.ai.bussiness.voice

class VoiceQuotaRequiredException : RuntimeException()
