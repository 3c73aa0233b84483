/*
 * Resolves a scene chosen from a popup of display names. sceneNames is the popup's list and
 * sceneNameMap maps scene keys to display names. The resolved key goes into the command, and the
 * row holder and popup are updated after the choice.
 */
package app.macro.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tortavio.base.mapping.key.cmd.SwitchSceneCommand;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.widget.ListPopupWindow;

// Maps the picked display name back to its scene key, stores that key on the
// SwitchSceneCommand, shows the name and closes the popup.
public final class SceneSelectItemClickListener implements AdapterView.OnItemClickListener {
    public final List sceneNames;
    public final LinkedHashMap sceneNameMap;
    public final NamedButtonViewHolder holder;
    public final ListPopupWindow popup;
    public final SwitchSceneCommand command;

    public SceneSelectItemClickListener(List sceneNames, LinkedHashMap sceneNameMap, NamedButtonViewHolder holder, ListPopupWindow popup, SwitchSceneCommand command) {
        this.sceneNames = sceneNames;
        this.sceneNameMap = sceneNameMap;
        this.holder = holder;
        this.popup = popup;
        this.command = command;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        List scenes = sceneNames;
        LinkedHashMap sceneNameMap = this.sceneNameMap;
        NamedButtonViewHolder holder = this.holder;
        ListPopupWindow popup = this.popup;
        SwitchSceneCommand command = this.command;
        // position indexes sceneNames, so this must be the same list, in the same order, that
        // backs the popup.
        String displayName = (String) scenes.get(position);
        String scene = null;
        // A linear search over the entries in insertion order stops at the first entry whose value
        // equals the display name. If two keys share a name, the one inserted first wins.
        Iterator iterator = sceneNameMap.entrySet().iterator();       
        Map.Entry entry;
        do {
            if (!iterator.hasNext()) {
                entry = null;
                break;
            }
            entry = (Map.Entry)iterator.next();
        } while(!Intrinsics.areEqual(entry.getValue(), displayName));
        Map.Entry entry2 = (Map.Entry)entry;
        if(entry2 != null) {
            scene = (String)entry2.getKey();
        }
        // When no entry matches, the command keeps its previous scene, but the label below still
        // shows the picked name.
        if(scene != null) {
            command.sceneName = scene;
        }
        holder.nameView.setText(displayName);
        popup.dismiss();
    }
}
