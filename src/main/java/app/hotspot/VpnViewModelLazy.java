/*
 * Supplier for VpnErrorFragment's two view-model holders: a() passes the fragment and a class
 * token to c_2.h, with index 0 choosing AppConfigViewModel and any other index TextViewModel,
 * matching the fragment's casts.
 */
package app.hotspot;

import app.config2.AppConfigViewModel;
import app.config2.TextViewModel;

public final class VpnViewModelLazy extends d5.Lambda implements c5.Function0 {
    public final int index;
    public final VpnErrorFragment owner;

    public VpnViewModelLazy(VpnErrorFragment vpnerrorfragment, int i) {
        super(0);
        this.index = i;
        this.owner = vpnerrorfragment;
    }

    @Override
    public final Object a() {
        int i = this.index;
        VpnErrorFragment fragment = this.owner;
        switch (i) {
            case 0:
                return com.bumptech.glide.c_2.h(fragment, null, d5.Reflection.a(AppConfigViewModel.class), null);
            default:
                return com.bumptech.glide.c_2.h(fragment, null, d5.Reflection.a(TextViewModel.class), null);
        }
    }
}
