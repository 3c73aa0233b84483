// Stand-in for Play services measurement's internal app context (not served): the parts and checks TaskRunnable uses.
package app.control;

public class AppContext implements ConfirmDialogListener {
    public final AppSettings settings = new AppSettings();
    public final Object clock = new Object();
    public final Object timeSource = clock;
    private final ServiceState state = new ServiceState();
    public final StatusHelper statusHelper = new StatusHelper();
    public final MeasurementClient client = new MeasurementClient();
    public final EventLog eventLog = new EventLog();

    public boolean isEnabled() {
        return false;
    }

    public ServiceState getState() {
        return state;
    }

    public static void checkComponent(MeasurementComponent component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }

    public static void checkClient(MeasurementComponent client) {
        if (client == null) throw new IllegalStateException("Component not created");
    }

    public static void checkLog(EventLog log) {
        if (log == null) throw new IllegalStateException("Component not created");
    }
}
