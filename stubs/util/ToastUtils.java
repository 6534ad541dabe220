// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter.setText.
package util;

import android.text.TextUtils;
import android.widget.TextView;

public final class ToastUtils {
    private ToastUtils() {
    }

    /** Sets the text only when it differs, so an edit echoed back does not reset the cursor. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence current = view.getText();
        CharSequence next = text == null ? "" : text;
        if (!TextUtils.equals(current, next)) {
            view.setText(next);
        }
    }
}
