/*
 * Holds a measurement dynamite service and a second measurement object in public final fields set
 * once by the constructor, with no behavior of its own.
 */
package app.control;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServicePair {
    public final AppMeasurementDynamiteService measurementService;
    public final com.google.android.gms.internal.measurement.Y_2 measurementHelper;
    public ServicePair(AppMeasurementDynamiteService measurementService, com.google.android.gms.internal.measurement.Y_2 measurementHelper) { this.measurementService = measurementService; this.measurementHelper = measurementHelper; }
}
