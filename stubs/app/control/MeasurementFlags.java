// Stand-in for Play services measurement's internal flag list (not served): the flags TaskRunnable reads.
package app.control;

public final class MeasurementFlags {
    public static final BooleanFlag engagementOrder = new BooleanFlag("engagement_order", Boolean.FALSE);
    public static final BooleanFlag backgroundService = new BooleanFlag("background_service", Boolean.FALSE);
    public static final BooleanFlag engagementDelay = new BooleanFlag("engagement_delay", 3600000L);
    public static final BooleanFlag triggerUriMaxAge = new BooleanFlag("trigger_uri_max_age", 0L);
}
