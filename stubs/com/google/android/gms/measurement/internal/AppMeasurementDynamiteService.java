// Stand-in for Play services measurement's AppMeasurementDynamiteService (not served), which ServicePair holds.
package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {
}
