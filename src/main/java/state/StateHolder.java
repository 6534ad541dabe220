package state;

/**
 * Holds a service's shared state object; kind tells which state it is.
 */
public final class StateHolder {
    /**
     * kind is only stored here; this class never reads or checks it.
     */
    public final int kind;
    public final Object value;

    public StateHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
