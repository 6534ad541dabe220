// Stands in for kotlin.coroutines.CoroutineContext.Element: a context that holds itself under its key.
package app.coroutines;

public interface ScopeMatch extends CoroutineContext {
    ElementKey getKey();
}
