// Stand-in for Firebase's AnalyticsConnectorRegistrar (not served): its component factory; no connector exists here.
package com.google.firebase.analytics.connector.internal;

import com.google.firebase.components.ComponentContainer;

public final class AnalyticsConnectorRegistrar {
    public static Object _lambda$getComponents$0(ComponentContainer container) {
        // Null here; the real factory returns an AnalyticsConnector.
        return null;
    }
}
