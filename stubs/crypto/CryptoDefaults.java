// Stand-in for the SSH library's crypto settings holder that the fingerprint code reads before hashing.
package crypto;

public final class CryptoDefaults {
    /** 0: the platform's providers. */
    public static int mode;

    private CryptoDefaults() {
    }
}
