// Stands in for kotlin.Unit under its R8 name: a is the one core.Unit instance.
package P4;

public class l_2 {
    public static final core.Unit a = core.Unit.INSTANCE;

    l_2() {
    }
}
