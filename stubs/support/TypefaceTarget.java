// Stand-in for a font-loading callback: receives the loaded typeface.
package support;

import android.graphics.Typeface;

public interface TypefaceTarget {
    void applyTypeface(Typeface typeface);
}
