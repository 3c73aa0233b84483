// Stand-in for Glide's private SafeKeyGenerator.PoolableDigestContainer: a pooled MessageDigest.
package app.loader;

import java.security.MessageDigest;

public class DigestWrapper {
    public final MessageDigest messageDigest;

    public DigestWrapper(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }
}
