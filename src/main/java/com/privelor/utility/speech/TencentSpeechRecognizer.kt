/*
 * Sends an audio file to Tencent's flash recognizer and reports the outcome through a Result
 * callback. A QCloudFlashRecognizer is built from the injected credentials, and a ka3 listener is
 * attached to it. Then the file path, format and a fixed engine value are handed to it. The
 * listener turns the raw JSON reply into plain text by walking it recursively. An exception, or
 * text that comes out blank, becomes a failure. Errors thrown while the request is set up are
 * caught and reported through the same callback.
 */
package com.privelor.utility.speech

import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizer
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import unnamed.ga3
import unnamed.ka3

class TencentSpeechRecognizer(
    private val credentials: TencentAsrCredentials = TencentAsrCredentials(),
) {
    fun recognizeFile(
        file: File,
        format: String,
        callback: (Result<String>) -> Unit,
    ) {
        val recognizer = QCloudFlashRecognizer(
            credentials.appId,
            credentials.secretId,
            credentials.secretKey,
        )

        recognizer.j(
            object : ka3 {
                override fun recognizeResult(
                    recognizer: QCloudFlashRecognizer,
                    result: String,
                    e: Exception?,
                ) {
                    // This runs before any branch, so the error, blank and success paths all call
                    // g(); the catch block below calls it too.
                    recognizer.g()
                    if (e != null) {
                        callback(Result.failure(e))
                        return
                    }

                    // Blank or unparsable replies come back as "", so malformed JSON ends up as an
                    // IllegalStateException failure rather than throwing.
                    val text = extractRecognizedText(result)
                    if (text.isNotBlank()) {
                        callback(Result.success(text))
                    } else {
                        callback(Result.failure(IllegalStateException("语音识别结果为空")))
                    }
                }
            },
        )

        try {
            val params = ga3.p()
                .apply {
                    L(file.absolutePath)
                    N(format)
                    G("16k_zh")
                }
            recognizer.i(params)
        } catch (throwable: Throwable) {
            recognizer.g()
            callback(Result.failure(throwable))
        }
    }

    private fun extractRecognizedText(rawResult: String): String {
        if (rawResult.isBlank()) {
            return ""
        }

        // Trims each piece and joins them with no separator. For example,
        // {"flash_result":[{"text":" hello "},{"text":"world"}]} yields "helloworld".
        return runCatching {
            collectText(JSONObject(rawResult))
                .joinToString(separator = "") { it.trim() }
                .trim()
        }.getOrElse {
            ""
        }
    }

    private fun collectText(value: Any?): List<String> = when (value) {
        is JSONObject -> {
            // Keys are checked in this order, and the first non-blank one wins, so the children of
            // that object are never visited. optString gives "" for a missing key, and takeIf
            // filters that out.
            val directText = listOf("text", "Text", "result", "Result", "sentence")
                .firstNotNullOfOrNull { key ->
                    value.optString(key).takeIf { it.isNotBlank() }
                }

            if (directText != null) {
                listOf(directText)
            } else {
                // With no direct text, sibling values are searched in the order keys() returns,
                // and their texts are concatenated in that order.
                value.keys()
                    .asSequence()
                    .flatMap { collectText(value.opt(it)).asSequence() }
                    .toList()
            }
        }

        is JSONArray -> buildList {
            // Array order is kept; plain values such as strings, numbers or null fall through to
            // the empty-list branch and add nothing.
            for (index in 0 until value.length()) {
                addAll(collectText(value.opt(index)))
            }
        }

        else -> emptyList()
    }
}
