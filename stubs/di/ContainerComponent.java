// Stand-in for Koin's KoinComponent (R8 name a6.a): a class that reads the container the app started.
package di;

import com.google.android.gms.internal.measurement.X1_2;

import runtime.Container;

public interface ContainerComponent {
    default Container getContainer() {
        return X1_2.k(this);
    }

    // The same call under its R8 name.
    default Container a() {
        return X1_2.k(this);
    }
}
