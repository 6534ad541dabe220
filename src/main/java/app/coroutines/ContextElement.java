/*
 * Marker type for context elements; it adds nothing beyond ScopeMatch.
 */
package app.coroutines;

public interface ContextElement extends ScopeMatch {
}
