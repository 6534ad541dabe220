package app.ui.connection;

import adapters.BindingAdapter;
import app.binding.BindingHolder;
import app.config.AppResources;
import app.config.LabelMap;
import app.config2.AppConfigViewModel;
import app.config2.MainViewModel;
import app.config2.TextViewModel;
import app.ui.StringAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatanix.R;

import theme.ThemeManager;


/**
 * Binds the logger dialog: the connection log lines in a list, refreshed on each new line, a
 * title and a close button from the labels, styled by the app config. Bits: 0x1 labels, 0x2 new
 * log line, 0x4 app resources, 0x8 app config model, 0x10 main model, 0x20 text model, 0x40
 * initial pass.
 */
public final class StatusDialogBinding extends BindingHolder {
    public final TextView titleText;
    public final RecyclerView logList;
    public final AppCompatButton actionButton;

    public AppConfigViewModel appConfigViewModel;
    public MainViewModel mainViewModel;
    public TextViewModel textViewModel;
    public StringAdapter adapter;
    public long dirtyFlags;

    public StatusDialogBinding(View view) {
        // Four views are mapped; index 0 is not kept as a field.
        this(view, mapBindings(view, 4, null));
    }

    private StatusDialogBinding(View view, Object[] bindings) {
        // Three observed slots: labels, new log line and app resources.
        super(view, 3);
        titleText = (TextView) bindings[1];
        logList = (RecyclerView) bindings[2];
        actionButton = (AppCompatButton) bindings[3];
        // The layout manager is set once here; later passes only swap the adapter.
        logList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        setRootTag(view);
        synchronized(this) {
            // 0x40 is the initial pass bit. It is in the label, style and log masks but not in
            // 0x08, so no adapter exists until setAppConfigViewModel runs.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    public final void setAppConfigViewModel(AppConfigViewModel appConfigViewModel) {
        this.appConfigViewModel = appConfigViewModel;
        synchronized(this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    public final void setMainViewModel(MainViewModel mainViewModel) {
        this.mainViewModel = mainViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    public final void setTextViewModel(TextViewModel textViewModel) {
        this.textViewModel = textViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int operationFlag, Object observable) {
        // Slots 0, 1 and 2 map to bits 0x1, 0x2 and 0x4; anything else is ignored.
        if(operationFlag != 0 || localFieldId > 2) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        long dirty;
        synchronized(this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        // 0x61 is labels, text model or initial pass; without a label map, both texts keep their
        // layout values.
        if((dirty & 0x61L) != 0L) {
            MutableLiveData labelsLive = textViewModel != null ? textViewModel.textResult : null;
            observeLiveData(0, labelsLive);
            LabelMap labels = labelsLive != null ? (LabelMap) labelsLive.getValue() : null;
            if(labels != null) {
                titleText.setText(labels.getLabel("LBL_LOGS", titleText.getResources().getString(R.string.native_logger)).getText());
                actionButton.setText(labels.getLabel("LBL_CLOSE", actionButton.getResources().getString(R.string.native_close)).getText());
            }
        }
        // 0x4c is resources, app config model or initial pass.
        if((dirty & 0x4cL) != 0L) {
            MutableLiveData resourcesLive = appConfigViewModel != null ? appConfigViewModel.appConfigState : null;
            observeLiveData(2, resourcesLive);
            AppResources resources = resourcesLive != null ? (AppResources) resourcesLive.getValue() : null;
            BindingAdapter.applyButtonStyle(actionButton, resources);
            titleText.setTextColor(BindingAdapter.textColor(resources));
        }
        if((dirty & 0x08L) != 0L) {
            // the rows report to the app config model, so a new model needs a new adapter
            adapter = new StringAdapter(appConfigViewModel);
            logList.setAdapter(adapter);
            // Adding the new line bit makes the refill block below run in this same pass, so the
            // new adapter starts with the current lines.
            dirty |= 2L;
        }
        // 0x53 is labels, new line, main model or initial pass, so a label change also
        // retranslates the lines.
        if((dirty & 0x53L) != 0L) {
            // each new log line posts mainViewModel.newLog; the lines themselves are the log's
            MutableLiveData newLineLive = mainViewModel != null ? mainViewModel.newLog : null;
            observeLiveData(1, newLineLive);
            if(adapter != null) {
                MutableLiveData labelsLive = textViewModel != null ? textViewModel.textResult : null;
                LabelMap labels = labelsLive != null ? (LabelMap) labelsLive.getValue() : null;
                // The list is rebuilt from the whole log each time, so after the log is emptied
                // the next pass shows no lines.
                adapter.items.clear();
                for(String line : ThemeManager.lines()) {
                    adapter.items.add(labels != null ? translate(labels, line) : line);
                }
                adapter.notifyDataSetChanged();
                // Scrolls to the newest line; an empty list is skipped, because its last position
                // would be -1.
                if(!adapter.items.isEmpty()) {
                    logList.scrollToPosition(adapter.items.size() - 1);
                }
            }
        }
    }

    /** A log line starts with its label key; the key is shown as its text. */
    private static String translate(LabelMap labels, String line) {
        // Only the first word is the key; for a line "CONNECTING to host", the key is "CONNECTING"
        // and " to host" is kept. A missing key shows as itself, so the line is unchanged.
        int end = line.indexOf(' ');
        String key = end < 0 ? line : line.substring(0, end);
        return labels.getLabel(key, key).getText() + (end < 0 ? "" : line.substring(end));
    }
}
