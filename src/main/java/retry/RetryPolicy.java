package retry;

/**
 * Allows up to limit attempts in a row; each attempt waits one second more than the previous one.
 * A success resets the count.
 */
public final class RetryPolicy {
    public final int limit;
    private int attempts;

    public RetryPolicy(int limit) {
        this.limit = limit;
    }

    /** Waits before the next attempt and returns true, or returns false once the limit is used up. */
    public boolean attempt() throws InterruptedException {
        if (attempts >= limit) {
            return false;
        }
        attempts++;
        Thread.sleep(attempts * 1000L);
        return true;
    }

    public void reset() {
        attempts = 0;
    }
}
