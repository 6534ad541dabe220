// Stand-in for io.grpc.Status under the name the resolver code uses; hands on to the real Status.
package rpc;

import io.grpc.Status;

public final class CallStatus {
    public static final CallStatus UNAVAILABLE = new CallStatus(Status.UNAVAILABLE);

    public final Status status;

    public CallStatus(Status status) {
        this.status = status;
    }

    public boolean isOk() {
        return status.isOk();
    }

    public CallStatus withDescription(String description) {
        return new CallStatus(status.withDescription(description));
    }

    public CallStatus withCause(Throwable cause) {
        return new CallStatus(status.withCause(cause));
    }

    @Override
    public String toString() {
        return status.toString();
    }
}
