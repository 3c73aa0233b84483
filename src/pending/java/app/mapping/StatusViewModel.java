package app.mapping;

public final class StatusViewModel extends androidx.lifecycle.V_2 {
    /**
     * Shares the single StatusHolder rather than owning separate state.
     */
    public final StatusHolder statusHolder = StatusHolder.instance;
}
