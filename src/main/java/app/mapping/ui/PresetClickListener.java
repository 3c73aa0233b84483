/*
 * Built by PresetAdapter's mode 1 bind, one per view, to hand its preset config to the adapter's
 * AppDetailCallback. Mode 0 is set on the action button and mode 1 on the whole row, and onClick
 * handles both the same way.
 */
package app.mapping.ui;

import android.view.View;

import com.bravora.master.AppDetailCallback;
import com.tortavio.master.models.data.PresetMappingConfigResponse;

import kotlin.jvm.internal.Intrinsics;

public final class PresetClickListener implements View.OnClickListener {
    public final int mode;
    public final PresetAdapter adapter;
    public final PresetMappingConfigResponse response;

    public PresetClickListener(PresetAdapter adapter, PresetMappingConfigResponse response, int mode) {
       this.mode = mode;
       this.adapter = adapter;
       this.response = response;
    }
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PresetAdapter adapter = this.adapter;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                PresetMappingConfigResponse res = this.response;
                ((AppDetailCallback) adapter.callback).invoke(res);
                break;
            default:
                PresetAdapter adapter1 = this.adapter;
                Intrinsics.checkNotNullParameter(adapter1, "this$0");
                PresetMappingConfigResponse res2 = this.response;
                ((AppDetailCallback) adapter1.callback).invoke(res2);
                break;
        }
    }
}
