/*
 * Holds one lazily created dependency chosen by type and gives access to a container. The
 * constructor pairs types 1 to 6 with the ProviderFunction of the same kind, and any other type
 * with kind 0 (LocalAppConfigRepository), passing the SYNCHRONIZED mode. That function then
 * resolves its class through this holder's container.
 */
package app.ui;

import com.google.android.gms.internal.measurement.X1_2;
import com.google.protobuf.E0_2;

public final class ProviderHolder implements di.ContainerComponent {
    public final int type;
    public final Object lazyValue;

    public ProviderHolder(int i) {
        type = i;
        // Example: type 3 gives kind 3 and DataRepository; type 7 or -1 falls through to kind 0.
        switch (i) {
            case 1:
                lazyValue = E0_2.p(P4.d_2.SYNCHRONIZED, new ProviderFunction(1, this));
                return;
            case 2:
                lazyValue = E0_2.p(P4.d_2.SYNCHRONIZED, new ProviderFunction(2, this));
                return;
            case 3:
                lazyValue = E0_2.p(P4.d_2.SYNCHRONIZED, new ProviderFunction(3, this));
                return;
            case 4:
                lazyValue = E0_2.p(P4.d_2.SYNCHRONIZED, new ProviderFunction(4, this));
                return;
            case 5:
                lazyValue = E0_2.p(P4.d_2.SYNCHRONIZED, new ProviderFunction(5, this));
                return;
            case 6:
                lazyValue = E0_2.p(P4.d_2.SYNCHRONIZED, new ProviderFunction(6, this));
                return;
            default:
                lazyValue = E0_2.p(P4.d_2.SYNCHRONIZED, new ProviderFunction(0, this));
                return;
        }
    }

    @Override // di.ContainerComponent
    public final runtime.Container a() {
        // Every branch makes the same call, so the result does not depend on type.
        switch (this.type) {
            case 0:
                return X1_2.k(this);
            case 1:
                return X1_2.k(this);
            case 2:
                return X1_2.k(this);
            case 3:
                return X1_2.k(this);
            case 4:
                return X1_2.k(this);
            case 5:
                return X1_2.k(this);
            default:
                return X1_2.k(this);
        }
    }
}
