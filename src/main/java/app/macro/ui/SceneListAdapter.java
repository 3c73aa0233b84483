/*
 * Binds a list of SceneData to scene rows. Each row shows the scene's description, or a formatted
 * scene name when the description is null or empty, plus markers for the default and active
 * scenes. On every bind, clicks on the row, its edit button and its delete button get listeners
 * carrying this adapter and the row's scene. updateScenes replaces the list, sets a non-empty
 * active name and redraws every row.
 */
package app.macro.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mapping.ui.ClickDispatcher;
import app.overlay.DisplayCompat;
import app.overlay.OverlayHelper;

import com.tortavio.base.mapping.SceneData;
import com.bravora.master.SceneActionHandler;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

// Lists the scenes, marking the default scene and the active one.
public final class SceneListAdapter extends RecyclerView.Adapter {

    /**
     * Holds the fourth constructor argument, onSceneDeleted; go and remap hold the second and
     * third.
     */
    public final SceneActionHandler remapData;

    public final SceneActionHandler remap;

    public final SceneActionHandler go;
    // name of the active scene
    public String scenes;
    /**
     * Declared as a raw List but read as SceneData in onBindViewHolder, so every element must be a
     * SceneData.
     */
    public List sceneNames;

    public SceneListAdapter(ArrayList sceneNames, SceneActionHandler onSceneSelected, SceneActionHandler onSceneEdited, SceneActionHandler onSceneDeleted) {
        this.sceneNames = sceneNames;
        // The active name starts as "Scene1" until updateScenes supplies a non-empty one.
        this.scenes = "Scene1";
        this.go = onSceneSelected;
        this.remap = onSceneEdited;
        this.remapData = onSceneDeleted;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolderBase, int position) {
        SceneItemViewHolder holder = (SceneItemViewHolder)viewHolderBase;
        SceneData scene = (SceneData) sceneNames.get(position);
        String sceneDescription = scene.sceneDescription;
        boolean noDescription = false;
        if(sceneDescription == null || sceneDescription.length() == 0) {
            noDescription = true;
        }

        View view = holder.itemView;
        String titleDisplay;
        if(noDescription) {
            Integer max = DisplayCompat.cachedApiLevel;
            Context ctx = view.getContext();
            Intrinsics.checkNotNullExpressionValue(ctx, "getContext(...)");
            String sceneName = scene.sceneName;
            Intrinsics.checkNotNullExpressionValue(sceneName, "sceneName");
            titleDisplay = OverlayHelper.formatSceneName(ctx, sceneName);
        } else {
            titleDisplay = scene.sceneDescription;
        }
        holder.titleView.setText(titleDisplay);
        // 0 is View.VISIBLE and 8 is View.GONE, so the subtitle takes no space on non-default
        // rows.
        holder.subtitleView.setVisibility(scene.isDefault ? 0 : 8);
        // 4 is View.INVISIBLE, so the icon keeps its space on rows whose scene name differs from
        // the active one.
        holder.defaultIcon.setVisibility(Intrinsics.areEqual(scene.sceneName, this.scenes) ? 0 : 4);

        // Listeners are recreated on every bind, so a recycled holder always acts on the scene it
        // currently shows.
        view.setOnClickListener(new PendingIntentFactory(this, scene, 0));
        holder.editButton.setOnClickListener(new ClickDispatcher(holder, this, scene, 4));
        holder.deleteButton.setOnClickListener(new PendingIntentFactory(this, scene, 1));
    }

    @Override
    public final int getItemCount() {
        return this.sceneNames.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(2131493006, parent, false);
        Intrinsics.checkNotNull(view);
        return new SceneItemViewHolder(view);
    }

    public final void updateScenes(String sceneName, List list) {
        Intrinsics.checkNotNullParameter(list, "newScenes");
        Intrinsics.checkNotNullParameter(sceneName, "newActiveSceneName");
        this.sceneNames = list;
        // An empty name keeps the previous active scene. For example, updateScenes("", list) swaps
        // the list but leaves "Scene1" marked.
        if (sceneName.length() > 0) {
            this.scenes = sceneName;
        }
        // A full refresh is used because both the rows and the active marker may have changed.
        notifyDataSetChanged();
    }
}
