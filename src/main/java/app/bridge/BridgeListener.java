package app.bridge;

/**
 * Receives each message of the bridge as one decoded string (one JSON object).
 */
public interface BridgeListener {
    void receiveData(String json);
}
