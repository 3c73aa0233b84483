package app.overlay;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tortavio.base.mapping.PositionData;
import com.bravora.master.R;
import com.bravora.master.ResolutionSettingsActivity;
import com.tortavio.master.models.data.Resolution;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;

import java.util.ArrayList;
import java.util.Collection;

import app.mapping.ResolutionSettings;
import app.tls.Analytics;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

/**
 * Two actions. Kind 0 opens the coordinate picker. Kind 1 checks a custom resolution and adds it
 * to the list.
 */
public final class ResolutionClickListener implements View.OnClickListener {

    public final int kind;
    public final View root;
    public final EditText widthInput;
    public final EditText heightInput;
    public final Object position;
    public final Object callback;
    public final Object target;

    public ResolutionClickListener(View root, EditText widthInput, EditText heightInput, PositionData position, Function1 positionCallback, PositionData positionData) {
        this.kind = 0;
        this.root = root;
        this.widthInput = widthInput;
        this.heightInput = heightInput;
        this.position = position;
        this.callback = (Lambda) positionCallback;
        this.target = positionData;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final Object context = this.position;
        final Object callback = this.callback;
        final Object target = this.target;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(this.root, "$view");
                final EditText editText = this.widthInput;
                EditText editText2 = this.heightInput;
                PositionData data = (PositionData) context;
                Lambda callback2 = (Lambda) callback;
                PositionData data2 = (PositionData) target;
                Object obj = KeymapContainer.Companion;
                KeymapContainer instance = Analytics.getInstance();
                instance.getClass();
                Integer num = DisplayCompat.cachedApiLevel;
                OverlayHelper.hideFloats(instance.floatsPrimary);
                OverlayHelper.hideFloats(instance.floatsSecondary);
                OverlayHelper.hideFloats(instance.floatsTertiary);
                EasyFloat.Companion companion = EasyFloat.Companion;
                Context context2 = this.root.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                companion.with(context2).setLayout(R.layout.float_position_picker, new CoordinatePickerInvoker(this.root, this.widthInput, editText2, data, (Function1) callback2, data2)).setDragEnable(false).setLocation(0, 0).setMatchParent(true, true).setAnimator(null).hasEditText(true).setImmersionStatusBar(true).setShowPattern(ShowPattern.BACKGROUND).setTag("L6LocationPicker").show();
                return;
            default:
                int i = ResolutionSettingsActivity.INDEX_NONE;
                ResolutionSettingsActivity activity = (ResolutionSettingsActivity) target;
                AppCompatDialog dialog = (AlertDialog) callback;
                // Text that cannot be parsed gives null, which the check below rejects.
                Integer intOrNull = StringsKt.toIntOrNull(this.widthInput.getText().toString());
                Integer intOrNull2 = StringsKt.toIntOrNull(this.heightInput.getText().toString());
                Integer intOrNull3 = StringsKt.toIntOrNull(((EditText) this.root).getText().toString());
                TextView l6TextView = (TextView) context;
                // A density of 0 is rejected here, before it is used as a divisor.
                if (intOrNull != null && intOrNull2 != null && intOrNull3 != null && intOrNull3.intValue() != 0) {
                    int intValue = intOrNull.intValue();
                    int intValue2 = intOrNull2.intValue();
                    int intValue3 = intOrNull3.intValue();
                    // Both sides must be 1 to 4096 and the density positive. The long side divided
                    // by the short side must be at most 2, using integer division: 1080x2400 gives
                    // 2 and passes, 1000x3000 gives 3 and fails.
                    if (intValue > 0 && intValue2 > 0 && intValue3 > 0 && intValue <= 4096 && intValue2 <= 4096 && Math.max(intValue, intValue2) / Math.min(intValue, intValue2) <= 2) {
                        int min = Math.min(intValue, intValue2);
                        float f;
                        if (intValue3 > 0) {
                            // The short side in dp is px / (dpi / 160), rounded. For example, 1080
                            // at 480 dpi gives 360 and is accepted, while 1080 at 560 dpi gives
                            // 309 and is rejected.
                            float f3 = min / (intValue3 / 160.0f);
                            if (Float.isNaN(f3)) {
                                throw new IllegalArgumentException("Cannot round NaN value.");
                            }
                            f = Math.round(f3);
                        } else {
                            f = 0.0f;
                        }
                        // The shorter side must be at least 360dp at the given density
                        if (f >= 360.0f) {
                            Resolution resolution = new Resolution(activity.getString(R.string.custom_res) + " (" + intOrNull + "x" + intOrNull2 + ")", intOrNull.intValue(), intOrNull2.intValue(), intOrNull3.intValue());
                            // The entry is appended to a new list, which is saved first. The
                            // selected index is then set to the last entry and saved, so it points
                            // at the new resolution.
                            ArrayList updated = (ArrayList) CollectionsKt.toMutableList(CollectionsKt.plus((Collection) activity.resolutions, resolution));
                            activity.resolutions = updated;
                            ResolutionSettings.saveResolutions(activity, updated);
                            activity.selectedIndex = activity.resolutions.size() - 1;
                            ResolutionSettings.saveSelectedIndex(activity, activity.selectedIndex);
                            activity.populateResolutions();
                            dialog.dismiss();
                            return;
                        }
                    }
                    // Every failed check shows the same invalid-resolution message and leaves the
                    // dialog open.
                    l6TextView.setText(activity.getString(R.string.inv_res));
                    l6TextView.setVisibility(View.VISIBLE);
                } else {
                    l6TextView.setText(activity.getString(R.string.inv_res));
                    l6TextView.setVisibility(View.VISIBLE);
                }
                return;
        }
    }

    /**
     * Constructor for kind 1. The root slot holds the density field, position holds the error
     * label, and callback holds the dialog.
     */
    public ResolutionClickListener(EditText widthField, EditText heightField, EditText densityField, TextView textView, ResolutionSettingsActivity resolutionSettingsActivity, AlertDialog dialog) {
        this.kind = 1;
        this.widthInput = widthField;
        this.heightInput = heightField;
        this.root = densityField;
        this.position = textView;
        this.target = resolutionSettingsActivity;
        this.callback = dialog;
    }
}
