/*
 * Takes a ContextProvider when built and keeps none of it.
 */
package app.data

@Suppress("UNUSED_PARAMETER")
class FileStorage(contextProvider: ContextProvider)
