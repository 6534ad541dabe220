/*
 * Maps a layout id to the binding class for that layout. It inflates the view and passes it to
 * that binding's constructor, which finds its child views and schedules the first pass.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.BindingHolder;
import app.ui.connection.DialogBinding;
import app.ui.connection.HotspotDialogBinding;
import app.ui.connection.ItemCategoryBinding;
import app.ui.connection.ItemStringBinding;
import app.ui.connection.ScrollPositionBinding;
import app.ui.connection.StatusDialogBinding;

import com.quatanix.R;

/**
 * Inflates a layout and makes its binding, by the app's layout-to-binding map.
 */
public final class BindingInflater {
    private BindingInflater() {
    }

    /** Inflates layoutId without attaching it to parent and returns the binding made for it. */
    public static BindingHolder inflate(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        // With attachToRoot false the caller adds the view itself; the parent is used only for
        // layout params.
        View view = inflater.inflate(layoutId, parent, false);
        if (layoutId == R.layout.dialog_base) {
            return new DialogBinding(view);
        } else if (layoutId == R.layout.dialog_scroll_position) {
            return new ScrollPositionBinding(view);
        } else if (layoutId == R.layout.dialog_hotspot) {
            return new HotspotDialogBinding(view);
        } else if (layoutId == R.layout.dialog_status) {
            return new StatusDialogBinding(view);
        } else if (layoutId == R.layout.item_category) {
            return new ItemCategoryBinding(view);
        } else if (layoutId == R.layout.item_string) {
            return new ItemStringBinding(view);
        }
        // An id missing from the map fails at once, naming the layout resource in the message.
        throw new IllegalArgumentException("No binding for layout " + view.getResources().getResourceName(layoutId));
    }
}
