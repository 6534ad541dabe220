// The app's binding adapter that turns a colour text from the app config into a colour.
package ui;

import android.graphics.Color;

public final class ColorParser {
    private ColorParser() {
    }

    /** Parses "#RRGGBB" or "#AARRGGBB"; a missing or malformed value gives the fallback colour. */
    public static int parse(String value, String fallback) {
        if (value != null) {
            try {
                return Color.parseColor(value.trim());
            } catch (IllegalArgumentException ignored) {
                // malformed colour in the app config: use the fallback
            }
        }
        // The fallback has no catch around it, so a malformed fallback throws
        // IllegalArgumentException to the caller.
        return Color.parseColor(fallback);
    }
}
