/*
 * Lazy initializer for ClearDataFragment's dependencies. Id 0 fetches the MMKV instance from the
 * fragment's injection scope, id 1 resolves TextViewModel, and any other id resolves
 * AppConfigViewModel. The fragment passes ids 0, 1 and 2 to select these.
 */
package app.hotspot;

import com.tencent.mmkv.MMKV;

import app.config2.AppConfigViewModel;
import app.config2.TextViewModel;

public final class StorageLazy extends d5.j_2 implements c5.a {
    public StorageLazy(ClearDataFragment clearDataFragment, int i) {
        super(0);
        this.id = i;
        this.fragment = clearDataFragment;
    }

    @Override
    public final Object a() {
        switch (this.id) {
            case 0:
                return inject.ServiceScopes.getScope(this.fragment).a(null, d5.p_2.a(MMKV.class), null);
            case 1:
                return com.bumptech.glide.c_2.h(this.fragment, null, d5.p_2.a(TextViewModel.class), null);
            default:
                return com.bumptech.glide.c_2.h(this.fragment, null, d5.p_2.a(AppConfigViewModel.class), null);
        }
    }

    public final int id;
    public final ClearDataFragment fragment;
}
