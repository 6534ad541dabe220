// Stand-in for gRPC's StatusOr: a value, or the status that tells why there is none.
package rpc;

public final class ValueOrStatus {
    public final CallStatus status;
    public final Object value;

    /**
     * gRPC's StatusOr rejects an OK status; this takes any pair.
     */
    public ValueOrStatus(CallStatus status, Object value) {
        this.status = status;
        this.value = value;
    }
}
