// Stand-in for Play services measurement's internal activity-lifecycle holder (not served): c is its main-thread component.
package app.control;

public class MeasurementLifecycle {
    public final Object c;

    public MeasurementLifecycle(Object c) {
        this.c = c;
    }
}
