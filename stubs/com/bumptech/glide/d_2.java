// Stand-in for koin-android's ComponentActivity.getViewModel (R8 name glide.d_2.g): the view model kept in the
// owner's ViewModelStore, built by the container on its first lookup.
package com.bumptech.glide;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.android.gms.internal.measurement.X1_2;

public final class d_2 {
    public static Object g(ViewModelStoreOwner owner, i6.a qualifier, d5.d_2 type, c5.a parameters) {
        k6.b_2 rootScope = X1_2.k(null).l.b;
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return modelClass.cast(rootScope.a(qualifier, type, parameters));
            }
        };
        Class<? extends ViewModel> modelClass = (Class<? extends ViewModel>) type.getJClass();
        ViewModelProvider provider = new ViewModelProvider(owner.getViewModelStore(), factory);
        return qualifier != null ? provider.get(qualifier.value, modelClass) : provider.get(modelClass);
    }
}
