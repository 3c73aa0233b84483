package app.bridge;

/**
 * Keeps no state; the client passed in is not retained.
 */
public class BridgeChannelFactory {
    public BridgeChannelFactory(BridgeClient client) {
    }
}
