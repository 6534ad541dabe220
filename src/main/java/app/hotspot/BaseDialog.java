/*
 * Base dialog whose setContentView also styles the window. It makes the window background
 * transparent, makes the window full width with wrap-content height, and applies the platform
 * dialog animation. Each window step is skipped when getWindow returns null.
 */
package app.hotspot;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class BaseDialog extends Dialog {
    @Override // android.app.Dialog
    public final void setContentView(View view) {
        d5.i.e("view", view);
        super.setContentView(view);
        Window window = getWindow();
        if (window != null) {
            // ColorDrawable(0) is fully transparent, so only the content view's own background
            // shows around the layout.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the dialog spans the screen width and
            // its height follows its content.
            window2.setLayout(-1, -2);
        }
        Window window3 = getWindow();
        if (window3 != null) {
            WindowManager.LayoutParams attributes = window3.getAttributes();
            if (attributes != null) {
                attributes.windowAnimations = android.R.style.Animation_Dialog;
            }
        }
    }

    public BaseDialog(Context context) {
        super(context);
    }
}
