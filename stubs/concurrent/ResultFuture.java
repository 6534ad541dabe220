// Stand-in for a library settable future; hands on to CompletableFuture.
package concurrent;

import java.util.concurrent.CompletableFuture;

import futures.PendingResult;

public final class ResultFuture extends CompletableFuture<Object> implements PendingResult {
    @Override
    public boolean set(Object value) {
        return complete(value);
    }

    @Override
    public boolean setException(Throwable failure) {
        return completeExceptionally(failure);
    }
}
