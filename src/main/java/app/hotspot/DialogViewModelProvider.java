/*
 * Zero-argument producer that StatusFragment wraps in its three lazy delegates. The index picks
 * which view model class is requested for the owning fragment: 0 gives AppConfigViewModel, 1 gives
 * TextViewModel, and any other value gives MainViewModel.
 */
package app.hotspot;

import app.config2.AppConfigViewModel;
import app.config2.MainViewModel;
import app.config2.TextViewModel;

import functions.Producer;

import lang.ClassReflector;
import lang.FunctionBase;

public final class DialogViewModelProvider extends FunctionBase implements Producer {
    public final int index;
    public final StatusFragment owner;

    public DialogViewModelProvider(StatusFragment statusFragment, int i) {
        super(0);
        this.index = i;
        this.owner = statusFragment;
    }

    @Override // functions.Producer
    public final Object invoke() {
        // Each branch passes the owner and the chosen class to c_2.h, with null in the other two
        // arguments, and returns its result.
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
