package core;

/**
 * Lazily produced value, computed on first getValue().
 */
public interface LazyValue<T> {
    T getValue();
}
