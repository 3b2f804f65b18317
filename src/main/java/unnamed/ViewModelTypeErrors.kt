package unnamed

/**
 * Thrown when a screen declares no usable ViewModel type argument.
 */
object ViewModelTypeErrors {
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
