/*
 * Supplier behind VoiceAssistantFragment's three view-model holders: a() passes the fragment and a
 * class token to c_2.h, choosing AppConfigViewModel for index 0, TextViewModel for 1 and
 * MainViewModel for any other index, which must match the casts the fragment applies to each
 * holder's value.
 */
package app.hotspot;

import app.config2.AppConfigViewModel;
import app.config2.MainViewModel;
import app.config2.TextViewModel;

public final class VoiceViewModelLazy extends d5.Lambda implements c5.Function0 {
    public final int index;
    public final VoiceAssistantFragment owner;

    public VoiceViewModelLazy(VoiceAssistantFragment assistantfragment, int i) {
        super(0);
        this.index = i;
        this.owner = assistantfragment;
    }

    @Override
    public final Object a() {
        int i = this.index;
        VoiceAssistantFragment fragment = this.owner;
        switch (i) {
            case 0:
                return com.bumptech.glide.c_2.h(fragment, null, d5.Reflection.a(AppConfigViewModel.class), null);
            case 1:
                return com.bumptech.glide.c_2.h(fragment, null, d5.Reflection.a(TextViewModel.class), null);
            default:
                return com.bumptech.glide.c_2.h(fragment, null, d5.Reflection.a(MainViewModel.class), null);
        }
    }
}
