/*
 * Logs key fingerprints and plain messages through the ThemeManager that the host holds as its
 * target. For a fingerprint, the key type name must match an entry in KeyTypes.ALL. The key bytes
 * are then hashed into 16 bytes and logged under LBL_FINGERPRINT as sixteen colon-separated hex
 * pairs.
 */
package app.diagnostics;

import digest.HashDigest;

import keys.KeyType;
import keys.KeyTypes;

import runtime.NullChecks;

import theme.ThemeManager;

import java.util.Arrays;
import java.util.Collection;

public final class FingerprintLogger {
    public final LoggerHost host;

    public FingerprintLogger(LoggerHost loggerHost) {
        this.host = loggerHost;
    }

    public void logKeyFingerprint(String keyType, byte[] keyBytes) {
        HashDigest digest = new HashDigest();
        // Linear search by name: the first match logs and returns, and a name matching no entry
        // falls through to the IllegalArgumentException below.
        for (KeyType type : (Collection<KeyType>) KeyTypes.ALL) {
            if (type.name.equals(keyType)) {
                // The whole array is hashed, so keyBytes must be non-null; the matched type
                // decides only whether hashing happens, not how it is done.
                digest.update(keyBytes.length, keyBytes);
                byte[] hash = new byte[16];
                digest.finish(hash);
                // Colon-separated lowercase hex of the 16-byte digest
                char[] hexDigits = "0123456789abcdef".toCharArray();
                StringBuilder builder = new StringBuilder();
                for (int index = 0; index < 16; index++) {
                    if (index != 0) {
                        builder.append(':');
                    }
                    byte b = hash[index];
                    // Each byte gives two digits, high nibble then low. For example, 0xA3 gives 10
                    // ('a') then 3 ('3'), so "a3". The & 0xff keeps a negative byte from
                    // sign-extending into a negative index.
                    builder.append(hexDigits[(b & 0xff) >> 4]);
                    builder.append(hexDigits[b & 0xf]);
                }
                Object[] args = {builder.toString()};
                ((ThemeManager) this.host.target).getClass();
                ThemeManager.log("LBL_FINGERPRINT", args);
                return;
            }
        }
        throw new IllegalArgumentException("Unknown key type " + keyType);
    }

    public void logMessage(String message, Object[] args) {
        NullChecks.checkParameterNotNull("message", message);
        ThemeManager themeManager = (ThemeManager) this.host.target;
        // A null args array is logged as an empty one, and the log call receives a copy rather
        // than the caller's array.
        if (args == null) {
            args = new Object[0];
        }
        Object[] copyOf = Arrays.copyOf(args, args.length);
        themeManager.getClass();
        ThemeManager.log(message, copyOf);
    }
}
