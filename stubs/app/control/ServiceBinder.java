// Stand-in for Play services measurement's internal service binder (not served): the service it calls into.
package app.control;

public class ServiceBinder {
    public final MeasurementService service;

    public ServiceBinder(MeasurementService service) {
        this.service = service;
    }
}
