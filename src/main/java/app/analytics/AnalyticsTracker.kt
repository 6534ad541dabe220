package app.analytics

import android.content.Context

/** Built by the container for LocalCdnRepository; nothing reads it yet. */
@Suppress("UNUSED_PARAMETER")
class AnalyticsTracker(context: Context)
