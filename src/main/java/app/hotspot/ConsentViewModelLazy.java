/*
 * Supplies one of two view models for a consent dialog fragment, choosing the class by the id
 * fixed at construction. Both branches send the stored fragment and a class token through the same
 * lookup call.
 */
package app.hotspot;

import app.config2.AppConfigViewModel;
import app.config2.MainViewModel;

/**
 * Lazy factory for ConsentDialogFragment view models: id 0 MainViewModel, others
 * AppConfigViewModel.
 */
public final class ConsentViewModelLazy extends d5.j_2 implements c5.a {
    public ConsentViewModelLazy(ConsentDialogFragment consentDialogFragment, int i) {
        super(0);
        this.id = i;
        this.fragment = consentDialogFragment;
    }

    @Override
    public final Object a() {
        // Any id other than 0, negative ones included, takes the default branch, so ids 1 and 7
        // behave alike.
        switch (this.id) {
            case 0:
                return com.bumptech.glide.c_2.h(this.fragment, null, d5.p_2.a(MainViewModel.class), null);
            default:
                return com.bumptech.glide.c_2.h(this.fragment, null, d5.p_2.a(AppConfigViewModel.class), null);
        }
    }

    public final int id;
    public final ConsentDialogFragment fragment;
}
