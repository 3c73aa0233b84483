package app.mapping;

public final class StatusViewModel extends androidx.lifecycle.ViewModel {
    /**
     * Shares the single StatusHolder rather than owning separate state.
     */
    public final StatusHolder statusHolder = StatusHolder.instance;
    /** The same holder under the name the settings and activation screens read it by. */
    public final StatusHolder repository = statusHolder;
}
