package unnamed

/**
 * Throws for a state the code cannot go on from (a missing type argument, an application context
 * read before ContextUtils.init). Both never return, so callers can use them as expressions.
 */
object CoroutineGuard {
    fun fail(message: Any): Nothing = throw IllegalStateException(message.toString())

    fun report(message: String): Nothing = throw IllegalStateException(message)
}
