// Stand-in for Firebase components' Provider: gives a value.
package inject;

public interface ValueProvider {
    Object get();
}
