/*
 * Version type with a shared CURRENT instance, and every instance carries the same fixed numeric
 * code. Ordering, equality and hashing use only that code, and compareTo returns the difference of
 * two codes. toString returns the fixed label "2.1.10", which does not depend on the code.
 */
package core;

import lang.Intrinsics;

public final class Version implements Comparable {
    public static final Version CURRENT = new Version();
    public final int code = 131338;

    public Version() {
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        Version version = (Version) obj;
        Intrinsics.checkParameter("other", version);
        return this.code - version.code;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Version version = obj instanceof Version ? (Version) obj : null;
        return version != null && this.code == version.code;
    }

    public final int hashCode() {
        return this.code;
    }

    public final String toString() {
        return "2.1.10";
    }
}
