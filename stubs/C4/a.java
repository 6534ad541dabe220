// Stand-in for gRPC's ManagedChannel under its R8 name (C4.a): hands every call on to the real
// io.grpc channel that C4.b_2 builds.
package C4;

import io.grpc.CallOptions;
import io.grpc.ClientCall;
import io.grpc.ManagedChannel;
import io.grpc.MethodDescriptor;

import java.util.concurrent.TimeUnit;

/**
 * getState and notifyWhenStateChanged are not forwarded, so they keep ManagedChannel's defaults
 * and throw UnsupportedOperationException whatever the wrapped channel supports.
 */
public final class a extends ManagedChannel {
    private final ManagedChannel delegate;

    public a(ManagedChannel delegate) {
        this.delegate = delegate;
    }

    @Override
    public <RequestT, ResponseT> ClientCall<RequestT, ResponseT> newCall(MethodDescriptor<RequestT, ResponseT> method, CallOptions options) {
        return delegate.newCall(method, options);
    }

    @Override
    public String authority() {
        return delegate.authority();
    }

    @Override
    public ManagedChannel shutdown() {
        delegate.shutdown();
        return this;
    }

    @Override
    public boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override
    public ManagedChannel shutdownNow() {
        delegate.shutdownNow();
        return this;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.awaitTermination(timeout, unit);
    }
}
