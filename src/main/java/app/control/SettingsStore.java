package app.control;

import android.content.Context;

import com.google.android.gms.internal.measurement.X1_2;
import com.google.android.gms.internal.measurement.w1_2;
import com.google.protobuf.E0_2;

import async.CoroutineLauncher;
import async.LaunchedJob;
import async.ParentJob;
import core.LazyMode;
import di.ContainerComponent;
import dispatch.IoDispatcher;
import factories.ValueFactory;
import lang.Intrinsics;
import runtime.Container;
import runtime.ContextOps;
import scopes.ContextScope;

/**
 * Owns the background scope and the refresh job that VpnStateReceiver starts and cancels.
 */
public final class SettingsStore implements ContainerComponent {
    public final Object lazyDependency;
    public final String installId;
    /**
     * 300000 ms is five minutes.
     */
    public final long refreshIntervalMs = 300000;
    public final ContextScope scope;
    /**
     * Null when no refresh loop has been started or after a disconnect clears it.
     */
    public LaunchedJob syncJob;

    public SettingsStore(Context context) {
        Intrinsics.checkParameter("context", context);
        this.lazyDependency = E0_2.p(LazyMode.SYNCHRONIZED, new ValueFactory(10, this));
        this.installId = w1_2.i(context.getApplicationContext());
        // Coroutines launched here run on the IO dispatcher under a ParentJob.
        this.scope = CoroutineLauncher.createScope(ContextOps.combine(IoDispatcher.INSTANCE, new ParentJob()));
    }

    @Override // di.ContainerComponent
    public final Container getContainer() {
        return X1_2.k(this);
    }
}
