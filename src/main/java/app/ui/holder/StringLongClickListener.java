package app.ui.holder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.ui.StringAdapter;

/**
 * A long click on a text row copies that row's text to the clipboard.
 */
public final class StringLongClickListener implements View.OnLongClickListener {
    public final StringViewHolder holder;
    public final StringAdapter adapter;

    public StringLongClickListener(StringViewHolder holder, StringAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        int position = holder.getBindingAdapterPosition();
        // The position is -1 while the row is being removed, or may exceed a shortened list; false
        // leaves the long click unconsumed.
        if (position < 0 || position >= adapter.items.size()) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the item at this holder's current position, under the clip label
        // "log".
        clipboard.setPrimaryClip(ClipData.newPlainText("log", String.valueOf(adapter.items.get(position))));
        return true;
    }
}
