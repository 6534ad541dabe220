// Stands in for the groupValues list of kotlin.text.MatchResult under its R8 name: a group that did not match reads "".
package j5;

import java.util.AbstractList;
import java.util.regex.MatchResult;

public final class f extends AbstractList<String> {
    private final MatchResult match;

    f(MatchResult match) {
        this.match = match;
    }

    @Override
    public String get(int index) {
        String group = match.group(index);
        return group != null ? group : "";
    }

    @Override
    public int size() {
        return match.groupCount() + 1;
    }
}
