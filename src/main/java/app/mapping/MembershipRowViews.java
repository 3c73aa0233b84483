/*
 * Plain holder for two row layouts, a label view and a subtitle string.
 */
package app.mapping;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class MembershipRowViews {
    public LinearLayout topRow;
    public LinearLayout bottomRow;
    public TextView label;
    public String subtitle;
}
