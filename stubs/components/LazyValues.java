// Stand-in for Firebase components' LazySet: the providers queued until their values are read.
package components;

import java.util.Set;

import inject.ValueProvider;

public final class LazyValues {
    public final Set<ValueProvider> providers;
    public Set<Object> values;

    public LazyValues(Set<ValueProvider> providers) {
        this.providers = providers;
    }
}
