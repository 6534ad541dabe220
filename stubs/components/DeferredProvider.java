// Stand-in for Firebase components' OptionalProvider: a provider set later, and the handler waiting for it.
package components;

import inject.ProviderHandler;
import inject.ValueProvider;

public final class DeferredProvider {
    // The delegate before provide() sets one: it gives nothing.
    public static final ValueProvider EMPTY = () -> null;

    public ProviderHandler handler;
    public ValueProvider delegate;

    public DeferredProvider(ProviderHandler handler) {
        this.handler = handler;
        this.delegate = EMPTY;
    }
}
