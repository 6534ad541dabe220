// Stand-in for the short name under which the app reaches the served coroutine scopes of lifecycle owners and view models.
package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

public final class O_2 {

    private O_2() {
    }

    public static LifecycleCoroutineScope e(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static CoroutineScope g(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
