// Stand-in for gRPC's NameResolver.ConfigOrError: a parsed service config, or the status of its failure.
package rpc;

public final class ParsedConfig {
    public final Object config;
    public final CallStatus error;

    /**
     * Takes both or neither; gRPC's ConfigOrError holds exactly one.
     */
    public ParsedConfig(Object config, CallStatus error) {
        this.config = config;
        this.error = error;
    }
}
