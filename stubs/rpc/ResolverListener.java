// Stand-in for gRPC's NameResolver.Listener2: told each resolution result.
package rpc;

public interface ResolverListener {
    void onResult(Resolution resolution);
}
