/*
 * Runs one of MappingAdapter's callbacks for a clicked mapping row, chosen by kind: 0 edit, 1
 * share, 2 delete, and any other value the row tap. The row tap resolves to edit for a global
 * adapter and to share otherwise, so a tap anywhere on the row reuses one of the existing
 * callbacks.
 */
package app.mapping.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.tortavio.master.models.data.MappingConfigResponse;

public final class MappingClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The adapter whose callbacks and isGlobal flag are read at click time, not when the listener
     * is created.
     */
    public final MappingAdapter extra1;
    /**
     * The configuration passed unchanged to whichever callback runs.
     */
    public final MappingConfigResponse extra2;

    public MappingClickListener(MappingAdapter mappingAdapter, MappingConfigResponse mappingConfigResponse, int kind) {
        this.kind = kind;
        this.extra1 = mappingAdapter;
        this.extra2 = mappingConfigResponse;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MappingAdapter mappingAdapter = this.extra1;
                Intrinsics.checkNotNullParameter(mappingAdapter, "this$0");
                MappingConfigResponse mappingConfigResponse = this.extra2;
                ((Function1) mappingAdapter.onEditClick).invoke(mappingConfigResponse);
                return;
            case 1:
                MappingAdapter mappingAdapter2 = this.extra1;
                Intrinsics.checkNotNullParameter(mappingAdapter2, "this$0");
                MappingConfigResponse mappingConfigResponse2 = this.extra2;
                ((Function1) mappingAdapter2.onShareClick).invoke(mappingConfigResponse2);
                return;
            case 2:
                MappingAdapter mappingAdapter3 = this.extra1;
                Intrinsics.checkNotNullParameter(mappingAdapter3, "this$0");
                MappingConfigResponse mappingConfigResponse3 = this.extra2;
                ((Function1) mappingAdapter3.onDeleteClick).invoke(mappingConfigResponse3);
                return;
            // Also catches kinds outside 0 to 2; MappingAdapter passes 3 here for the row itself.
            default:
                MappingAdapter mappingAdapter4 = this.extra1;
                Intrinsics.checkNotNullParameter(mappingAdapter4, "this$0");
                MappingConfigResponse mappingConfigResponse4 = this.extra2;
                if (mappingAdapter4.isGlobal) {
                    ((Function1) mappingAdapter4.onEditClick).invoke(mappingConfigResponse4);
                    return;
                } else {
                    ((Function1) mappingAdapter4.onShareClick).invoke(mappingConfigResponse4);
                    return;
                }
        }
    }
}
