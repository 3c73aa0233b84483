package app.macro.ui;

import android.view.View;

import com.lzf.easyfloat.EasyFloat;
import com.tortavio.base.mapping.SceneData;

/**
 * Click on a scene row of SceneListAdapter. Kind 0 (the row) switches to the scene, kind 1 opens
 * the scene's settings, kind 2 (the confirm button of "L6Confirmation") clears the scene and
 * closes the confirmation.
 */
public final class PendingIntentFactory implements View.OnClickListener {
    public final SceneListAdapter adapter;
    public final SceneData scene;
    public final int kind;

    public PendingIntentFactory(SceneListAdapter adapter, SceneData scene, int kind) {
        this.adapter = adapter;
        this.scene = scene;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.adapter.go.invoke(this.scene);
                return;
            case 1:
                this.adapter.remap.invoke(this.scene);
                return;
            default:
                this.adapter.remapData.invoke(this.scene);
                EasyFloat.dismiss("L6Confirmation");
                return;
        }
    }
}
