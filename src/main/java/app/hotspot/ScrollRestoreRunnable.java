/*
 * Deferred task that scrolls ScrollPositionFragment's NestedScrollView to the saved x and y
 * offsets. It reads the binding when it runs, not when it is created. If the binding or scroll
 * view is null by then, it does nothing.
 */
package app.hotspot;

import androidx.core.widget.NestedScrollView;

import app.ui.connection.ScrollPositionBinding;

public final class ScrollRestoreRunnable implements Runnable {
    public final ScrollPositionFragment fragment;
    public final int x;
    public final int y;

    public ScrollRestoreRunnable(ScrollPositionFragment scrollPositionFragment, int i, int i2) {
        this.fragment = scrollPositionFragment;
        this.x = i;
        this.y = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ScrollPositionBinding scrollPositionBinding = this.fragment.binding;
        if (scrollPositionBinding != null) {
            NestedScrollView nestedScrollView = scrollPositionBinding.scrollView;
            if (nestedScrollView != null) {
                // Coordinates are absolute offsets, so the run gives the same result no matter
                // where the view was scrolled before.
                nestedScrollView.scrollTo(this.x, this.y);
            }
        }
    }
}
