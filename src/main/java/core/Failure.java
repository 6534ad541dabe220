/*
 * Wraps the throwable of a failed outcome. Two failures are equal exactly when their exceptions
 * are equal, the hash is the exception's hash, and Result.exceptionOrNull unwraps it.
 */
package core;

import java.io.Serializable;

import lang.Intrinsics;

public final class Failure implements Serializable {
    public final Throwable exception;

    public Failure(Throwable th) {
        Intrinsics.checkParameter("exception", th);
        this.exception = th;
    }

    public final boolean equals(Object obj) {
        return (obj instanceof Failure) && Intrinsics.areEqual(this.exception, ((Failure) obj).exception);
    }

    public final int hashCode() {
        return this.exception.hashCode();
    }

    public final String toString() {
        return "Failure(" + this.exception + ')';
    }
}
