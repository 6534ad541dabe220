// Stand-in for Firebase components' Deferred.DeferredHandler: told the provider once it is available.
package inject;

public interface ProviderHandler {
    void handle(ValueProvider provider);
}
