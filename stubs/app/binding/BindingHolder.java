// Stand-in for androidx.databinding.ViewDataBinding (not served), under the names the bindings call.
package app.binding;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.IntConsumer;

/**
 * Base of the generated bindings: holds the root view, observes the LiveData slots the bindings
 * register, and runs executeBindings on the main thread once a change marks a dirty bit.
 */
public abstract class BindingHolder {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public final View root;

    private final LiveDataListener[] listeners;
    private final List<IntConsumer> propertyCallbacks = new CopyOnWriteArrayList<>();
    private final Runnable rebindRunnable = () -> {
        synchronized (this) {
            rebindPending = false;
        }
        // Runs even while the root is detached; ViewDataBinding instead waits until the root is
        // attached again.
        executePendingBindings();
    };
    private final DefaultLifecycleObserver startObserver = new DefaultLifecycleObserver() {
        @Override
        public void onStart(LifecycleOwner owner) {
            executePendingBindings();
        }
    };
    private LifecycleOwner lifecycleOwner;
    private boolean rebindPending;
    private boolean executing;

    protected BindingHolder(View root, int localFieldCount) {
        this.root = root;
        this.listeners = new LiveDataListener[localFieldCount];
    }

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    /** Marks the dirty bit of slot localFieldId; operationFlag 0 means the whole value changed. */
    protected boolean onFieldChange(int localFieldId, int operationFlag, Object observable) {
        return onObservableChanged(localFieldId, operationFlag, observable);
    }

    /** The same hook under the name the WebView binding overrides; a binding with no slots has no bit to mark. */
    protected boolean onObservableChanged(int localFieldId, int fieldId, Object observable) {
        return false;
    }

    /**
     * Collects the views tagged "binding_N" (the root may carry "layout/..._0") into slot N, the
     * order the generated constructors read them in.
     */
    protected static Object[] mapBindings(View root, int numBindings, Object includes) {
        Object[] bindings = new Object[numBindings];
        collectTagged(root, bindings);
        return bindings;
    }

    private static void collectTagged(View view, Object[] bindings) {
        Object tag = view.getTag();
        if (tag instanceof String) {
            String text = (String) tag;
            // Any string tag is parsed here, so a tag not ending in a number throws
            // NumberFormatException; ViewDataBinding indexes only "layout/" and "binding_" tags.
            int index = Integer.parseInt(text.substring(text.lastIndexOf('_') + 1));
            if (index < bindings.length) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTagged(group.getChildAt(i), bindings);
            }
        }
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** LiveData slots are observed with this owner; bindings wait while it is not started. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycleOwner == owner) {
            return;
        }
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(startObserver);
        }
        lifecycleOwner = owner;
        if (owner != null) {
            owner.getLifecycle().addObserver(startObserver);
        }
        for (LiveDataListener listener : listeners) {
            if (listener != null) {
                listener.observe(owner);
            }
        }
    }

    /** Schedules executePendingBindings on the main thread, once per batch of changes. */
    public void requestRebind() {
        LifecycleOwner owner = lifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (rebindPending) {
                return;
            }
            rebindPending = true;
        }
        MAIN_HANDLER.post(rebindRunnable);
    }

    public void executePendingBindings() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /** Tells the callbacks added with addOnPropertyChangedCallback that property fieldId was replaced. */
    public void notifyPropertyChanged(int fieldId) {
        for (IntConsumer callback : propertyCallbacks) {
            callback.accept(fieldId);
        }
    }

    public void addOnPropertyChangedCallback(IntConsumer callback) {
        propertyCallbacks.add(callback);
    }

    /** Observes liveData in slot localFieldId, replacing what the slot held; true if the slot changed. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        LiveDataListener current = listeners[localFieldId];
        if (current != null && current.liveData == liveData) {
            return false;
        }
        if (current != null) {
            current.remove();
            listeners[localFieldId] = null;
        }
        if (liveData != null) {
            LiveDataListener listener = new LiveDataListener(localFieldId, liveData);
            listeners[localFieldId] = listener;
            listener.observe(lifecycleOwner);
        }
        return true;
    }

    protected boolean observeLiveData(int localFieldId, LiveData<?> liveData) {
        return updateLiveDataRegistration(localFieldId, liveData);
    }

    protected static boolean unboxBoolean(Boolean value) {
        return value != null && value;
    }

    protected static int unboxInt(Integer value) {
        return value == null ? 0 : value;
    }

    /**
     * Holds the binding strongly, while ViewDataBinding's listeners reach it only through a weak
     * reference.
     */
    private final class LiveDataListener implements Observer<Object> {
        final int localFieldId;
        final LiveData<?> liveData;

        LiveDataListener(int localFieldId, LiveData<?> liveData) {
            this.localFieldId = localFieldId;
            this.liveData = liveData;
        }

        @SuppressWarnings("unchecked")
        void observe(LifecycleOwner owner) {
            LiveData<Object> data = (LiveData<Object>) liveData;
            data.removeObserver(this);
            if (owner != null) {
                data.observe(owner, this);
            }
        }

        void remove() {
            liveData.removeObserver(this);
        }

        @Override
        public void onChanged(Object value) {
            if (onFieldChange(localFieldId, 0, liveData)) {
                requestRebind();
            }
        }
    }
}
