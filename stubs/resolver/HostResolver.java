// Stand-in for gRPC's DNS name resolver: the host it resolves.
package resolver;

public final class HostResolver {
    public final String host;

    public HostResolver(String host) {
        this.host = host;
    }
}
