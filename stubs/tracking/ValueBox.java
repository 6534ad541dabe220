// Stand-in for a library holder of one value.
package tracking;

public final class ValueBox {
    public final Object value;

    public ValueBox(Object value) {
        this.value = value;
    }
}
