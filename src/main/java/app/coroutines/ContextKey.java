/*
 * Key type with one shared instance, reached through INSTANCE.
 */
package app.coroutines;

public final class ContextKey implements ElementKey {
    public static final ContextKey INSTANCE = new ContextKey();
}
