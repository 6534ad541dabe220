// Stand-in for Koin's Qualifier (R8 name i6.a): a name that tells definitions of one type apart.
package i6;

public final class a {
    public final String value;

    public a(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
