/*
 * Lazy initializer for ScrollPositionFragment's view models. Id 0 resolves ConfigViewModel, 1
 * AppConfigViewModel, 2 TextViewModel, and any other id MainViewModel. Each uses the same resolver
 * call with the fragment as owner. An unexpected id therefore yields MainViewModel instead of
 * failing.
 */
package app.hotspot;

import app.config2.AppConfigViewModel;
import app.config2.ConfigViewModel;
import app.config2.MainViewModel;
import app.config2.TextViewModel;

public final class ScrollViewModelLazy extends d5.j_2 implements c5.a {
    public ScrollViewModelLazy(ScrollPositionFragment scrollPositionFragment, int i) {
        super(0);
        this.id = i;
        this.fragment = scrollPositionFragment;
    }

    @Override
    public final Object a() {
        switch (this.id) {
            case 0:
                return com.bumptech.glide.c_2.h(this.fragment, null, d5.p_2.a(ConfigViewModel.class), null);
            case 1:
                return com.bumptech.glide.c_2.h(this.fragment, null, d5.p_2.a(AppConfigViewModel.class), null);
            case 2:
                return com.bumptech.glide.c_2.h(this.fragment, null, d5.p_2.a(TextViewModel.class), null);
            default:
                return com.bumptech.glide.c_2.h(this.fragment, null, d5.p_2.a(MainViewModel.class), null);
        }
    }

    public final int id;
    public final ScrollPositionFragment fragment;
}
