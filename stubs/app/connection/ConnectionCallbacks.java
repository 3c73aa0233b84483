// Stand-in for a Play services connection-callbacks type (play-services-base, not served) that only selects a TaskRunnable constructor.
package app.connection;

public interface ConnectionCallbacks {
}
