package unnamed

/**
 * Thrown when a class's generic superclass has no usable type argument at [index].
 */
object GenericTypeErrors {
    fun fail(message: String, index: Int): Nothing = throw IllegalStateException(message + index)
}
