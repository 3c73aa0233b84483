// Stand-in for Glide's FactoryPools.Factory as SafeKeyGenerator uses it: a new digest holder for its pool.
package app.encoder;

public interface EncoderFactory {
    Object newDigest();
}
