// Stands in for kotlin.text.MatchResult under its R8 name: a() is groupValues.
package j5;

import java.util.regex.MatchResult;

public final class h_2 {
    private final MatchResult match;

    public h_2(MatchResult match) {
        this.match = match;
    }

    public f a() {
        return new f(match);
    }
}
