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
    /**
     * The names the screens read the same holders by: the engine's activated/connected state, the
     * input device list, the apps with mappings (the portal's game list) and the installed apps.
     */
    public final androidx.lifecycle.MutableLiveData connected = loadingState;
    public final androidx.lifecycle.MutableLiveData state = loadingState;
    public final androidx.lifecycle.MutableLiveData status = loadingState;
    public final androidx.lifecycle.MutableLiveData liveStatus = loadingState;
    public final androidx.lifecycle.MutableLiveData statusLiveData = loadingState;
    public final androidx.lifecycle.MutableLiveData connectionState = loadingState;
    /** The same activated/connected state under the names the settings and activation screens use. */
    public final androidx.lifecycle.MutableLiveData isActive = loadingState;
    public final androidx.lifecycle.MutableLiveData isConnected = loadingState;
    public final androidx.lifecycle.MutableLiveData serviceState = successState;
    public final androidx.lifecycle.MutableLiveData devices = successState;
    public final androidx.lifecycle.MutableLiveData deviceState = emptyState;
    public final androidx.lifecycle.MutableLiveData installedApps = errorState;
}
