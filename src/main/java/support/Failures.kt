package support

/** Errors the list rewriters raise. */
object Failures {
    /** For an element that should not be there; takes it from [iterator] for the message. */
    @JvmStatic
    fun unexpectedElement(iterator: Iterator<*>) = IllegalStateException("Unexpected element: " + iterator.next())
}
