// Stand-in for a library holder (R8 name D5.h_2) whose provider ProviderFunction's default kind reads lazily.
package D5;

public final class h_2 {
    public final E5.e_2 e;

    public h_2(E5.e_2 provider) {
        this.e = provider;
    }
}
