// Stand-in for the data-binding generated click listener: forwards a click with its listener id.
package listeners;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    private final ActionHandler handler;
    private final int viewId;

    public ClickListener(ActionHandler handler, int viewId) {
        this.handler = handler;
        this.viewId = viewId;
    }

    @Override
    public void onClick(View view) {
        handler.handleClick(viewId);
    }
}
