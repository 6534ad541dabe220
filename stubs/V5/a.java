// Stand-in for Koin's ViewModelOwner (R8 name V5.a): the store that keeps a view model.
package V5;

import androidx.lifecycle.ViewModelStore;

public final class a {
    public final ViewModelStore store;

    public a(ViewModelStore store) {
        this.store = store;
    }
}
