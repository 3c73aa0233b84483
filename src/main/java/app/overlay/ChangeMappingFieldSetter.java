/*
 * Every click dismisses the scene-attributes float first. Only kind 3 then opens the add-key float
 * through FloatBarManager, so any other kind just closes it.
 */
package app.overlay;

import android.view.View;

import com.lzf.easyfloat.EasyFloat;

/** Buttons of the scene-attributes float: 2 closes it, 3 closes it and opens the add-key panel. */
public final class ChangeMappingFieldSetter implements View.OnClickListener {
    public final int kind;

    public ChangeMappingFieldSetter(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        EasyFloat.dismiss("L6SceneAttributes");
        if (kind == 3) {
            FloatBarManager.showTag(KeymapContainer.getInstance(), "L6AddKey");
        }
    }
}
