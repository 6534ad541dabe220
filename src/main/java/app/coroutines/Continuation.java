/*
 * Callback that resumes suspended work, given its context and a result.
 */
package app.coroutines;

public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
