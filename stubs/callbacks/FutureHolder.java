// Stand-in for a library holder of the future a callable completes.
package callbacks;

public final class FutureHolder {
    public final concurrent.ResultFuture future = new concurrent.ResultFuture();
}
