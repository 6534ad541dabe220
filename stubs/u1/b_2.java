// Stand-in for Glide's CustomTarget under its R8 name u1.b_2 (i = onLoadCleared, j = resource ready);
// hands on to the served com.bumptech.glide.request.target.CustomTarget.
package u1;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class b_2<Z> extends CustomTarget<Z> {
    public abstract void i(Drawable placeholder);

    public abstract void j(Object resource);

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        j(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        i(placeholder);
    }
}
