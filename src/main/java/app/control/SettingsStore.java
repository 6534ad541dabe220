/*
 * Holds the state for a periodic background sync: a device gRPC client held as a LazyValue built
 * in SYNCHRONIZED mode, a token taken from the install id of the application context, a fixed
 * interval of 300000 ms (five minutes), and a coroutine scope on the IO dispatcher under its own
 * parent job. The syncJob field starts out null. VpnStateReceiver launches it in this scope on
 * connect, and cancels and clears it on disconnect.
 */
package app.control;

import android.content.Context;

import com.google.android.gms.internal.measurement.X1_2;
import app.core.AppHelpers;
import com.google.protobuf.E0_2;

import async.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import async.ParentJob;
import core.LazyMode;
import core.LazyValue;
import di.ContainerComponent;
import app.ui.ProviderFunction;
import app.device.DeviceGrpcClient;
import lang.Intrinsics;
import runtime.Container;
import runtime.ContextOps;
import kotlinx.coroutines.internal.ContextScope;

public final class SettingsStore implements ContainerComponent {
    public final LazyValue<DeviceGrpcClient> deviceGrpc;
    public final String token;
    public final long intervalMillis = 300000;
    public final ContextScope scope;
    public Job syncJob;

    public SettingsStore(Context context) {
        Intrinsics.checkParameter("context", context);
        this.deviceGrpc = E0_2.p(LazyMode.SYNCHRONIZED, new ProviderFunction(10, this));
        this.token = AppHelpers.installId(context.getApplicationContext());
        this.scope = CoroutineLauncher.createScope(ContextOps.combine(Dispatchers.getIO(), new ParentJob()));
    }

    @Override // di.ContainerComponent
    public final Container getContainer() {
        return X1_2.k(this);
    }
}
