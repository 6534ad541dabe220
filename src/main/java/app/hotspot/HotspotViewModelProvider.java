package app.hotspot;

import app.config2.AppConfigViewModel;
import app.config2.MainViewModel;
import app.config2.TextViewModel;

import functions.Producer;

import lang.ClassReflector;
import lang.FunctionBase;

/**
 * Provides the hotspot fragment's view models by index: 0 app config, 1 text, any other main.
 */
public final class HotspotViewModelProvider extends FunctionBase implements Producer {
    public final int index;
    public final HotspotFragment owner;

    public HotspotViewModelProvider(HotspotFragment hotspotFragment, int i) {
        super(0);
        this.index = i;
        this.owner = hotspotFragment;
    }

    @Override // functions.Producer
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return com.bumptech.glide.c_2.h(this.owner, null, ClassReflector.classOf(AppConfigViewModel.class), null);
            case 1:
                return com.bumptech.glide.c_2.h(this.owner, null, ClassReflector.classOf(TextViewModel.class), null);
            default:
                return com.bumptech.glide.c_2.h(this.owner, null, ClassReflector.classOf(MainViewModel.class), null);
        }
    }
}
