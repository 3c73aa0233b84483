// Stand-in for Play services measurement's internal service (not served): the fields and calls TaskRunnable's branches 0 and 2 use.
package app.control;

/** The measurement service and its components, created in TaskRunnable branch 2. */
public class MeasurementService extends MeasurementComponent {
    public NetworkMonitor networkMonitor;
    public MeasurementDatabase database;
    public ConfigStore config = new ConfigStore();
    public PreferenceStore preferences;
    public EventProcessor eventProcessor;
    public RegistryComponent registry;
    public UploadComponent uploader;
    public ControlButtonListener controlListener;
    public int startedComponents;
    public int totalComponents;
    public final AppSettings settings = new AppSettings();
    public final Object clock = new Object();
    public final DataStore dataStore = new DataStore();

    public static void checkInitialized(MeasurementComponent component) {
        checkReady(component);
    }

    public void ensureReady() {
    }

    public static void checkReady(MeasurementComponent component) {
        if (component == null) throw new IllegalStateException("Upload Component not created");
    }

    public MeasurementComponent scheduler() {
        return this;
    }

    public AppSettings settings() {
        return settings;
    }

    public Object clock() {
        return clock;
    }

    public void runQueue() {
    }

    public Object getAppData(String appId) {
        return null;
    }

    public ConsentState getConsent(String appId) {
        return new ConsentState();
    }

    public Identity getIdentity(AppInfo appInfo) {
        return new Identity();
    }

    public ServiceLogger getLogger() {
        return new ServiceLogger();
    }
}
