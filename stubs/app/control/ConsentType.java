// Stand-in for Play services measurement's internal consent types (not served).
package app.control;

public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE
}
