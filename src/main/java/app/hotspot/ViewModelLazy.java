/*
 * Lazy initializer for CheckUserFragment's view models. Id 0 resolves ConfigViewModel, 1
 * AppConfigViewModel, 2 TextViewModel, 3 AccountViewModel, and any other id MainViewModel, all
 * through one resolver call with the fragment as owner. UserCheckHandler casts configLazy to
 * ConfigViewModel, accountLazy to AccountViewModel and textLazy to TextViewModel, so those fields
 * must be built with ids 0, 3 and 2.
 */
package app.hotspot;

import app.config2.AccountViewModel;
import app.config2.AppConfigViewModel;
import app.config2.ConfigViewModel;
import app.config2.MainViewModel;
import app.config2.TextViewModel;

public final class ViewModelLazy extends d5.j_2 implements c5.a {
    public ViewModelLazy(CheckUserFragment checkUserFragment, int i) {
        super(0);
        this.id = i;
        this.fragment = checkUserFragment;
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
            case 3:
                return com.bumptech.glide.c_2.h(this.fragment, null, d5.p_2.a(AccountViewModel.class), null);
            default:
                return com.bumptech.glide.c_2.h(this.fragment, null, d5.p_2.a(MainViewModel.class), null);
        }
    }

    public final int id;
    public final CheckUserFragment fragment;
}
