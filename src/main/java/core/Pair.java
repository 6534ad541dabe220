package core;

import java.io.Serializable;

import lang.Intrinsics;

/**
 * Representa um par imutável de dois valores.
 */
public final class Pair<A, B> implements Serializable {
    public final A first;
    public final B second;

    public Pair(A a, B b) {
        this.first = a;
        this.second = b;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) obj;
        Object obj2 = pair.first;
        Object obj3 = this.first;
        // Null-safe: two null components compare equal.
        return Intrinsics.areEqual(obj3, obj2) && Intrinsics.areEqual(this.second, pair.second);
    }

    public final int hashCode() {
        A a = this.first;
        int secondHash = 0;
        // The hash is 31 * hash(first) + hash(second), with null counting as 0. For example, a
        // pair of two nulls hashes to 0.
        int firstHash = (a == null ? 0 : a.hashCode()) * 31;
        B b = this.second;
        if (b != null) {
            secondHash = b.hashCode();
        }
        return firstHash + secondHash;
    }

    /**
     * Retorna uma representação textual deste instanciação, no formato `(a, b)`.
     * @return Um fragmento String do par.
     */
    public final String toString() {
        return "(" + this.first + ", " + this.second + ")";
    }
}
