package app.images

import android.content.Context

/** Built by the container for LocalTextRepository; nothing reads it yet. */
@Suppress("UNUSED_PARAMETER")
class ImageLoader(context: Context)
