/*
 * An Error that carries only a message, passed straight to Error.
 */
package core;

public final class StateError extends Error {
    public StateError(String str) {
        super(str);
    }
}
