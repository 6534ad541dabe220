package app.views;

import android.view.View;

/**
 * View helpers for the dialogs.
 */
public final class ViewExtensions {
    private ViewExtensions() {
    }

    /** Shows the view, or removes it from the layout (GONE). */
    public static void setVisible(View view, boolean visible) {
        // A GONE view takes no space, so its neighbours close the gap.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
