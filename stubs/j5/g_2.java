// Stands in for kotlin.text.MatchGroupCollection under its R8 name: b(index) is get, null for a group that did not match.
package j5;

import java.util.regex.MatchResult;

import kotlin.ranges.IntRange;
import kotlin.text.MatchGroup;

public final class g_2 {
    private final MatchResult match;

    public g_2(MatchResult match) {
        this.match = match;
    }

    public MatchGroup b(int index) {
        String group = match.group(index);
        return group != null ? new MatchGroup(group, new IntRange(match.start(index), match.end(index) - 1)) : null;
    }
}
