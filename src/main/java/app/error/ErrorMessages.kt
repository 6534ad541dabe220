package app.error

/**
 * The text shown to the user for a failure: its message, else the error's name.
 */
fun Throwable.toUserMessage(): String = localizedMessage?.takeIf { it.isNotBlank() } ?: javaClass.simpleName
