package app.mapping;

public final class StatusHolder {
    /**
     * Created once and shared, so every reader sees the same four holders.
     */
    public static final StatusHolder instance = new StatusHolder();
    public final androidx.lifecycle.MutableLiveData loadingState = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData successState = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData errorState = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData emptyState = new androidx.lifecycle.MutableLiveData();
}
