package app.main.actions;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * LiveData observer that hands each value to a one-argument function. The id names the observer
 * kind; every kind hands the value on the same way.
 */
public final class ObserverAdapter implements Observer<Object> {
    public final Function1<Object, ?> function;
    public final int id;

    public ObserverAdapter(Function1<Object, ?> function, int id) {
        this.function = function;
        this.id = id;
    }

    @Override
    public final void onChanged(Object value) {
        // Whatever the function returns is dropped; a null value is passed on unchanged.
        this.function.invoke(value);
    }
}
