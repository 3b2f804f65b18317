package unnamed

/**
 * Thrown when the type argument at an index is not a concrete class; the message is
 * prefix + index + suffix.
 */
object IndexedTypeErrors {
    fun fail(prefix: String, index: Int, suffix: String): Nothing =
        throw IllegalStateException(prefix + index + suffix)
}

/**
 * Receiver form of [IndexedTypeErrors.fail]: the receiver is the message prefix.
 */
fun String.indexedTypeErrors(index: Int, suffix: String): Nothing = IndexedTypeErrors.fail(this, index, suffix)
