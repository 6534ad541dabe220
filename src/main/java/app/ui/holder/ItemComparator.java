package app.ui.holder;

import java.util.Comparator;

import c5.p_2;

/**
 * Orders items by a two-argument compare function, such as ScopeBlock kind 2 (config sorter).
 */
public final class ItemComparator implements Comparator<Object> {
    public final p_2 compare;

    public ItemComparator(p_2 compare, int order) {
        this.compare = compare;
    }

    @Override
    public int compare(Object first, Object second) {
        // The function's result is unboxed to int. A result that is not an Integer, or is null,
        // throws.
        return (Integer) compare.e(first, second);
    }
}
