/*
 * Takes a Context when built and keeps none of it.
 */
package app.data

import android.content.Context

@Suppress("UNUSED_PARAMETER")
class ContextProvider(context: Context)
