// Stand-in for the SSH library's list of host key algorithms it can fingerprint.
package keys;

import java.util.Arrays;
import java.util.List;

public final class KeyTypes {
    public static final List<KeyType> ALL = Arrays.asList(
            new KeyType("ssh-rsa"), new KeyType("ssh-dss"), new KeyType("ssh-ed25519"), new KeyType("ssh-ed448"),
            new KeyType("ecdsa-sha2-nistp256"), new KeyType("ecdsa-sha2-nistp384"), new KeyType("ecdsa-sha2-nistp521"));

    private KeyTypes() {
    }
}
