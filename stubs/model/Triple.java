// Stand-in for a library mutable triple: the parts of a name-resolution result being built.
package model;

public final class Triple {
    public Object first;
    public Object second;
    public Object third;

    public Triple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
