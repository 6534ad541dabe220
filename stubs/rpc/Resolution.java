// Stand-in for gRPC's NameResolver.ResolutionResult: addresses or status, attributes and service config.
package rpc;

import model.Triple;

public final class Resolution {
    public final ValueOrStatus addresses;
    public final AttributeSet attributes;
    public final ParsedConfig serviceConfig;

    public Resolution(ValueOrStatus addresses, AttributeSet attributes, ParsedConfig serviceConfig) {
        this.addresses = addresses;
        this.attributes = attributes;
        this.serviceConfig = serviceConfig;
    }

    // newBuilder: no addresses yet, empty attributes, no service config.
    public static Triple defaults() {
        // gRPC's builder starts with an empty address list, not null.
        return new Triple(null, AttributeSet.EMPTY, null);
    }
}
