package app.mapping;

public final class StatusHolder {
    /**
     * Created once and shared, so every reader sees the same four holders.
     */
    public static final StatusHolder instance = new StatusHolder();
    public final androidx.lifecycle.C_2 loadingState = new androidx.lifecycle.C_2();
    public final androidx.lifecycle.C_2 successState = new androidx.lifecycle.C_2();
    public final androidx.lifecycle.C_2 errorState = new androidx.lifecycle.C_2();
    public final androidx.lifecycle.C_2 emptyState = new androidx.lifecycle.C_2();
}
