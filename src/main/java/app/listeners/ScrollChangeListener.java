/*
 * Persists a NestedScrollView's offset on every scroll change, writing both coordinates to the
 * private "scroll_position" preferences file.
 */
package app.listeners;

import android.content.Context;

import androidx.core.widget.NestedScrollView;

import app.hotspot.ScrollPositionFragment;

/**
 * Saves the config list's scroll offset (kind 6) under the keys ScrollPositionFragment restores.
 */
public final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    public final int kind;
    public final ScrollPositionFragment fragment;

    public ScrollChangeListener(int kind, ScrollPositionFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Each event overwrites the previous pair, so only the latest offset survives. apply
        // writes asynchronously, so frequent scroll events don't wait on disk.
        this.fragment.L().getSharedPreferences("scroll_position", Context.MODE_PRIVATE).edit()
                .putInt("scroll_position_x", scrollX)
                .putInt("scroll_position_y", scrollY)
                .apply();
    }
}
