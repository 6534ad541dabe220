// Stand-in for RecyclerView.Adapter under its R8 name: hands on to the served recyclerview.
package r0;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class A_2 extends RecyclerView.Adapter<Y_2> {
    /** getItemCount */
    public abstract int a();

    /** onBindViewHolder */
    public abstract void b(Y_2 holder, int position);

    /** onCreateViewHolder; the adapters have one view type */
    public abstract Y_2 c(ViewGroup parent);

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final void onBindViewHolder(Y_2 holder, int position) {
        b(holder, position);
    }

    @Override
    public final Y_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return c(parent);
    }
}
