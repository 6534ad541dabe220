// Stand-in for io.grpc.Attributes under the name the resolver code uses; hands on to the real Attributes.
package rpc;

import io.grpc.Attributes;

public final class AttributeSet {
    public static final AttributeSet EMPTY = new AttributeSet(Attributes.EMPTY);

    public final Attributes attributes;

    public AttributeSet(Attributes attributes) {
        this.attributes = attributes;
    }
}
