/*
 * Declares the package-level scene constant TEXT_TO_VOICE_SCENE with value 1.
 */
package com.ai.bussiness.voice

const val TEXT_TO_VOICE_SCENE = 1
