// Stand-in for the data-binding generated text watcher: forwards each edit with its listener id.
package watchers;

import android.text.Editable;
import android.text.TextWatcher;

import listeners.ValueCallback;

/**
 * Only onTextChanged forwards, passing the text as a String with the view id.
 */
public final class BindingListener implements TextWatcher {
    private final ValueCallback callback;
    private final int viewId;

    public BindingListener(ValueCallback callback, int viewId) {
        this.callback = callback;
        this.viewId = viewId;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        callback.handleTextChanged(viewId, text.toString());
    }

    @Override
    public void afterTextChanged(Editable text) {
    }
}
