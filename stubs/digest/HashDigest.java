// Stand-in for the SSH library's MD5 digest used for host key fingerprints: hands on to java.security.
package digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashDigest {
    private final MessageDigest digest;

    public HashDigest() {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void update(int length, byte[] bytes) {
        digest.update(bytes, 0, length);
    }

    /** Writes the digest into the start of out, as many bytes as fit. */
    public void finish(byte[] out) {
        byte[] hash = digest.digest();
        System.arraycopy(hash, 0, out, 0, Math.min(hash.length, out.length));
    }
}
