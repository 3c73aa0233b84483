/*
 * Holds one device option row: a title, three option checkboxes and four icons, each found once by
 * id and failing at construction if the layout lacks it. SetInputDeviceTriggerJob reads the first
 * two checkboxes when it sends a device's trigger settings, so their checked state at that moment
 * decides what is sent.
 */
package app.mapping.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravora.master.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class OptionViewHolder extends ViewHolder {
    /**
     * Read as isOn when the trigger command is built.
     */
    public final CheckBox option1Check;
    /**
     * Read as isStrict when the trigger command is built.
     */
    public final CheckBox option2Check;
    /**
     * Not read by the trigger command; only the first two boxes are sent.
     */
    public final CheckBox option3Check;
    public final TextView titleText;
    /**
     * There are four icons but only three checkboxes, so icon4 has no checkbox counterpart in this
     * holder.
     */
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;

    public OptionViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.device_name);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleText = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.option1_check);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.option1Check = (CheckBox) findViewById2;
        View findViewById3 = view.findViewById(R.id.option2_check);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.option2Check = (CheckBox) findViewById3;
        View findViewById4 = view.findViewById(R.id.option3_check);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.option3Check = (CheckBox) findViewById4;
        View findViewById5 = view.findViewById(R.id.option1_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.icon1 = (ImageView) findViewById5;
        View findViewById6 = view.findViewById(R.id.option2_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.icon2 = (ImageView) findViewById6;
        View findViewById7 = view.findViewById(R.id.option3_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.icon3 = (ImageView) findViewById7;
        View findViewById8 = view.findViewById(R.id.option4_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        this.icon4 = (ImageView) findViewById8;
    }
}
