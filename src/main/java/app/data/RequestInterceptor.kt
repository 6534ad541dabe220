package app.data

import android.content.Context

/** Built by the container for LocalConfigRepository; nothing reads it yet. */
@Suppress("UNUSED_PARAMETER")
class RequestInterceptor(context: Context)
