/*
 * Reads theme attributes from a context once, at construction, into final fields, plus the screen
 * density; an attribute that cannot be resolved falls back to false or 0.
 */
package app.settings;

import android.content.Context;

import com.google.android.material.resources.MaterialAttributes;

import com.google.android.material.color.MaterialColors;

/**
 * Theme values read from the attributes of the given context.
 */
public final class DisplaySettings {

    /**
     * Math.round turns 5.1000000000000005 into the long 5, which is cast to int 5.
     */
    public static final int DEFAULT_ROUND_RADIUS = (int) Math.round(5.1000000000000005);

    public final boolean showOnStart;
    public final int primaryColor;
    public final int secondaryColor;
    public final int strokeWidth;
    public final float density;

    public DisplaySettings(Context context) {
        this.showOnStart = MaterialAttributes.resolveBoolean(context, 2130969013, false);
        this.primaryColor = MaterialColors.getColor(context, 2130969012, 0);
        this.secondaryColor = MaterialColors.getColor(context, 2130969011, 0);
        this.strokeWidth = MaterialColors.getColor(context, 2130968879, 0);
        // Density scales dp to pixels, e.g. 2.0 means 1 dp is 2 px.
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
