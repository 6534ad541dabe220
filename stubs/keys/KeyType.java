// Stand-in for the SSH library's host key algorithm entry: its wire name.
package keys;

public final class KeyType {
    public final String name;

    public KeyType(String name) {
        this.name = name;
    }
}
