// Stand-in for Glide's FactoryPools.Factory as SafeKeyGenerator uses it, merged into ConfigBinder: the real one names its
// method create(), which that class's ValueSource.create() (first commit) already takes, so the role keeps its own name.
package app.encoder;

public interface EncoderFactory {
    Object newDigest();
}
