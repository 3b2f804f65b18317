package com.privelor.utility.speech

/**
 * Turns a recorded clip into text. Events arrive in order: any number of Partial / Final, then
 * one Completed (the whole text) or one Error.
 */
interface SpeechRecognizer {

    fun recognizeFile(recordedVoice: RecordedVoice, onEvent: (Event) -> Unit): Session

    /** A running recognition; close() stops it and no event follows. */
    interface Session {
        fun close()
    }

    sealed interface Event {
        data class Partial(val text: String) : Event
        data class Final(val text: String) : Event
        data class Completed(val text: String) : Event
        data class Error(val cause: Throwable) : Event
    }
}
