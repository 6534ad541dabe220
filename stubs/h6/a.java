// Stand-in for Koin's ParametersHolder (R8 name h6.a): the values passed to a definition.
package h6;

import java.util.Collections;
import java.util.List;

public final class a {
    public static final a EMPTY = new a(Collections.emptyList());

    public final List<Object> values;

    public a(List<Object> values) {
        this.values = values;
    }
}
