// Stand-in for koin-android's ComponentCallbacks.getKoinScope() (R8 name S5.a.k): the container's root scope.
package inject;

import android.content.ComponentCallbacks;

import com.google.android.gms.internal.measurement.X1_2;

public final class ServiceScopes {
    public static k6.b_2 getScope(ComponentCallbacks component) {
        // The component is ignored; Koin gives a scope component its own scope.
        return X1_2.k(null).l.b;
    }
}
