/*
 * Returns a new WebSocket Aliyun recognizer on every create() call.
 */
package com.privelor.network.realtime

import com.privelor.utility.speech.SpeechRecognizer

/**
 * 语音识别
 */
object SpeechRecognizerFactory{

    fun create(): SpeechRecognizer {
        return WssAliyunSpeechRecognizer()
    }
}
