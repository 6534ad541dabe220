// Stand-in for a library pair holder (the receiver of DispatchTask kinds 1 to 3): the listener and its resolver.
package shared;

public final class ObjectPair {
    public final Object first;
    public final Object second;

    public ObjectPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
