/*
 * Static helpers around one platform call and one Material SearchBar call, plus two empty methods.
 */
package app.search.ui;

import android.adservices.measurement.DeletionRequest;

import com.google.android.material.search.SearchBar;

public abstract class SearchBarCompat {
    public static void createDeletionRequestBuilder() {
        new DeletionRequest.Builder();
    }

    // Intentionally empty.
    public static void noOpFirst() {
    }

    // Intentionally empty.
    public static void noOpSecond() {
    }

    public static void setHandwritingOffsets(SearchBar searchBar, float left, float right) {
        // Only left and right are set; top and bottom stay 0, so the handwriting area widens only
        // sideways.
        searchBar.setHandwritingBoundsOffsets(left, 0.0f, right, 0.0f);
    }
}
