// The app's binding adapters: style the native home and the dialogs from the app config.
package adapters;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.AppResources;
import ui.ColorParser;

import watchers.BindingListener;

public final class BindingAdapter {
    private BindingAdapter() {
    }

    /**
     * Reuses the view's GradientDrawable so colour, border and radius build up on one shape. Any
     * other background is replaced.
     */
    private static GradientDrawable shape(View view) {
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            return (GradientDrawable) background;
        }
        GradientDrawable shape = new GradientDrawable();
        view.setBackground(shape);
        return shape;
    }

    public static void applyBackgroundColor(View view, int color) {
        shape(view).setColor(color);
    }

    public static void applyBorderColor(View view, int color) {
        // The border is one dp wide. A density of 2.75 rounds to a 3 px stroke.
        int width = Math.round(view.getResources().getDisplayMetrics().density);
        shape(view).setStroke(width, color);
    }

    /** The radius is in dp, as the app config gives it. */
    public static void applyCornerRadius(View view, float radius) {
        // A radius of 8 at density 3 gives 24 px.
        shape(view).setCornerRadius(radius * view.getResources().getDisplayMetrics().density);
    }

    public static void applyImageTint(ImageView view, int color) {
        view.setImageTintList(ColorStateList.valueOf(color));
    }

    /** A dialog button styled like the native home's buttons; no app config leaves the layout's style. */
    public static void applyButtonStyle(TextView button, AppResources resources) {
        if (resources == null) {
            return;
        }
        applyBackgroundColor(button, ColorParser.parse((String) resources.getColor("APP_BUTTON_COLOR").getValue(), "#1d242e73"));
        Integer radius = (Integer) resources.getInt("APP_BUTTON_RADIUS").getValue();
        // A missing or non-numeric radius gives square corners.
        applyCornerRadius(button, radius == null ? 0 : radius);
        button.setTextColor(textColor(resources));
    }

    public static int textColor(AppResources resources) {
        // Null resources pass a null colour, so ColorParser gets only the fallback to use.
        return ColorParser.parse(resources == null ? null : (String) resources.getColor("APP_TEXT_COLOR").getValue(), "#FFFFFF");
    }

    public static void bindClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void bindTextWatcher(EditText view, BindingListener watcher) {
        // This adds and does not replace, so binding the same watcher twice calls it twice.
        view.addTextChangedListener(watcher);
    }

    /** The scrolling variant moves between its controls with the keys, so each must take focus. */
    public static void registerView(View view) {
        view.setFocusable(true);
    }
}
