// Stand-in for RecyclerView.ViewHolder under its R8 name: hands on to the served recyclerview.
package r0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Y_2 extends RecyclerView.ViewHolder {
    protected Y_2(View itemView) {
        super(itemView);
    }
}
