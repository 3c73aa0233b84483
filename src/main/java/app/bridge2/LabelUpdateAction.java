/*
 * Callback that updates text labels inside the floating label container, in one of two modes
 * chosen by action. Action 0 looks up a TapProfileLabel by key and shows either its icon or its
 * base text with a profile suffix, then resizes the text view and centres it on the label's point.
 * Any other action sets the text and colour of the label whose view id is activeSceneId. The
 * numeric arguments are parsed with Integer.parseInt, so non-numeric text throws
 * NumberFormatException. A missing view or cache entry ends the call quietly with null.
 */
package app.bridge2;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import app.overlay.KeymapContainer;
import app.overlay.OverlayHelper;
import app.overlay.RenderStateHolder;
import app.overlay.TapProfileLabel;
import app.tls.Analytics;

import com.lzf.easyfloat.EasyFloat;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class LabelUpdateAction implements Function0 {

    /**
     * A value of 0 selects the profile-label branch in invoke, and any other value selects the
     * scene-status branch.
     */
    public final int action;
    /**
     * The meaning of these strings depends on action. For 0 they are the cache key, mapping index
     * and total. Otherwise they are keymapIndex, mappingIndex2 and sceneIndex, all as decimal
     * text.
     */
    public final String first;
    public final String second;
    public final String third;

    public LabelUpdateAction(String first, String second, String third, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        String third = this.third;
        String second = this.second;
        String first = this.first;
        switch (this.action) {
            case 0:
                KeymapContainer appConstants = Analytics.getInstance();
                // The numbers are parsed before the cache lookup, so malformed text throws even
                // when no label is cached.
                int mappingIndex = Integer.parseInt(second);
                int total = Integer.parseInt(third);
                appConstants.getClass();
                TapProfileLabel tapProfileLabel = (TapProfileLabel) RenderStateHolder.cache.get(first);
                if (tapProfileLabel != null) {
                    View floatView = EasyFloat.Companion.getFloatView("L6LabelContainer");
                    View container = floatView != null ? (FrameLayout) floatView.findViewById(2131296814) : null;
                    if (container != null) {
                        TextView textView = (TextView) container.findViewById(tapProfileLabel.textViewId);
                        if (textView != null) {
                            View iconView = tapProfileLabel.iconViewId != -1 ? container.findViewById(tapProfileLabel.iconViewId) : null;
                            // The index is zero-based. A negative or too-large index falls back to
                            // the generated suffix.
                            String customName = mappingIndex >= 0 && mappingIndex <= CollectionsKt.getLastIndex((List) tapProfileLabel.names)
                                    ? (String) ((List) tapProfileLabel.names).get(mappingIndex) : null;
                            // For example, mappingIndex 1 and total 4 with no custom name give the
                            // suffix "[2/4]".
                            String suffix = customName != null ? customName : "[" + (mappingIndex + 1) + "/" + total + "]";
                            // A blank custom name hides the text in favour of the icon, but only
                            // when an icon view exists. Without an icon, the base text is shown
                            // alone.
                            if (iconView != null && StringsKt.isBlank(suffix)) {
                                textView.setVisibility(8);
                                iconView.setVisibility(0);
                            } else {
                                if (iconView != null) {
                                    iconView.setVisibility(8);
                                }
                                textView.setVisibility(0);
                                Context context = container.getContext();
                                int paddingPx = OverlayHelper.dpToPx(context, 3);
                                String labelText = tapProfileLabel.baseText;
                                Intrinsics.checkNotNullParameter(labelText, "baseText");
                                Intrinsics.checkNotNullParameter(suffix, "suffix");
                                if (!StringsKt.isBlank(suffix)) {
                                    labelText = labelText + " " + suffix;
                                }
                                textView.setText(labelText);
                                // measure(0, 0) passes UNSPECIFIED specs, so the measured size is
                                // the text's natural size.
                                textView.measure(0, 0);
                                int measuredWidth = textView.getMeasuredWidth();
                                int measuredHeight = textView.getMeasuredHeight();
                                // The width is the measured text width plus three paddings. For
                                // example, 3dp at density 2 is 6px, so 100px of text gives a width
                                // of 118.
                                int width = measuredWidth + (paddingPx * 3);
                                // Gravity 51 is TOP|LEFT (48|3), so the X and Y set below place
                                // the view's top-left corner.
                                textView.setLayoutParams(new FrameLayout.LayoutParams(width, measuredHeight, 51));
                                // Subtracting half the size centres the text on the label's point.
                                // With centerX 500 and width 118, the left edge is at 441.
                                textView.setX(tapProfileLabel.centerX - (width / 2.0f));
                                textView.setY(tapProfileLabel.centerY - (measuredHeight / 2.0f));
                            }
                        }
                    }
                }
                return null;
            default:
                KeymapContainer appConstants2 = Analytics.getInstance();
                int keymapIndex = Integer.parseInt(first);
                int mappingIndex2 = Integer.parseInt(second);
                int sceneIndex = Integer.parseInt(third);
                appConstants2.getClass();
                // activeSceneId is used as a view id, and the value -1 skips the whole update.
                if (RenderStateHolder.activeSceneId != -1) {
                    View floatView2 = EasyFloat.Companion.getFloatView("L6LabelContainer");
                    View container2 = floatView2 != null ? (FrameLayout) floatView2.findViewById(2131296814) : null;
                    if (container2 != null) {
                        TextView textView2 = (TextView) container2.findViewById(RenderStateHolder.activeSceneId);
                        if (textView2 != null) {
                            String statusText;
                            // When sceneIndex is 0, the label shows "Off" in white. Otherwise it
                            // uses the other colour, and the text comes from mappingIndex2:
                            // exactly 2 gives "On - n", more than 2 gives a bracketed counter, and
                            // less than 2 gives empty text.
                            if (sceneIndex == 0) {
                                textView2.setTextColor(container2.getContext().getColor(android.R.color.white));
                                statusText = "Off";
                            } else {
                                textView2.setTextColor(container2.getContext().getColor(2131100368));
                                if (mappingIndex2 == 2) {
                                    statusText = "On - " + sceneIndex;
                                } else {
                                    // For example, keymapIndex 0, mappingIndex2 4 and sceneIndex 3
                                    // give "[1/3] 3".
                                    statusText = mappingIndex2 > 2 ? "[" + (keymapIndex + 1) + "/" + (mappingIndex2 - 1) + "] " + sceneIndex : "";
                                }
                            }
                            Context context2 = container2.getContext();
                            int paddingPx2 = OverlayHelper.dpToPx(context2, 3);
                            textView2.setText(statusText);
                            textView2.measure(0, 0);
                            int measuredWidth2 = textView2.getMeasuredWidth();
                            int measuredHeight2 = textView2.getMeasuredHeight();
                            // Unlike action 0, this branch resizes the view but does not set its X
                            // or Y, so the label keeps its earlier position.
                            textView2.setLayoutParams(new FrameLayout.LayoutParams(measuredWidth2 + (paddingPx2 * 3), measuredHeight2, 51));
                        }
                    }
                }
                return null;
        }
    }
}
