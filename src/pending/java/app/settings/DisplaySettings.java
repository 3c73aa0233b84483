package app.settings;

import android.content.Context;

import app.attr.ThemeAttributes;

import app.color.ThemeColors;

/**
 * Theme values read from the attributes of the given context.
 */
public final class DisplaySettings {

    /**
     * Rounds 5.1 to 5.
     */
    public static final int DEFAULT_ROUND_RADIUS = (int) Math.round(5.1000000000000005);

    public final boolean showOnStart;
    public final int primaryColor;
    public final int secondaryColor;
    public final int strokeWidth;
    public final float density;

    /**
     * Every attribute is read with false or 0 as the fallback passed in; strokeWidth is also read
     * through resolveColor.
     */
    public DisplaySettings(Context context) {
        this.showOnStart = ThemeAttributes.resolveBoolean(context, 2130969013, false);
        this.primaryColor = ThemeColors.resolveColor(2130969012, 0, context);
        this.secondaryColor = ThemeColors.resolveColor(2130969011, 0, context);
        this.strokeWidth = ThemeColors.resolveColor(2130968879, 0, context);
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
