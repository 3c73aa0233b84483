/*
 * Two-mode RecyclerView adapter, with the mode fixed by the constructor. Mode 0 lists mapping file
 * names from levels and marks the one equal to frequencies, a String in that mode, as selected.
 * Its row and button clicks go through listeners built from MappingFileViewHolder.owner. Mode 1
 * edits a Recoil: levels and frequencies are mutable copies of its two lists, and each row binds
 * one seek bar to each list at the same position. What levels, frequencies and source hold depends
 * on mode, so every cast relies on the constructor that set it.
 */
package app.mapping.ui;

import app.macro.ui.ItemSelectLambda;
import app.macro.ui.TitleButtonViewHolder;
import app.overlay.DisplayCompat;
import app.overlay.MappingViewBinder;
import app.overlay.OverlayHelper;
import app.overlay.ScopeHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortavio.base.mapping.key.Recoil;
import com.bravora.master.AppDetailCallback;
import com.bravora.master.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import kotlin.collections.CollectionsKt;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class MappingAdapter2 extends RecyclerView.Adapter {
    public final int mode;
    public final Object source;
    /**
     * Mode 0 holds the file names. Mode 1 holds a mutable copy of recoil.levels, one entry per
     * row.
     */
    public ArrayList levels;
    /**
     * Declared Serializable because mode 0 stores a String here, the selected file name, while
     * mode 1 stores an ArrayList copy of recoil.frequencies.
     */
    public Serializable frequencies;
    /**
     * Set only by the mode 0 constructor and left null in mode 1.
     */
    public kotlin.Function callback;
    public MappingAdapter2(Recoil recoil) {
        this.mode = 1;
        this.source = recoil;
        List<Integer> list = recoil.levels;
        Intrinsics.checkNotNullExpressionValue(list, "levels");
        // toMutableList builds a new list, so seek-bar edits change these copies and not recoil's
        // own lists.
        this.levels = (ArrayList) CollectionsKt.toMutableList(list);
        List<Integer> list2 = recoil.frequencies;
        Intrinsics.checkNotNullExpressionValue(list2, "frequencies");
        this.frequencies = (ArrayList) CollectionsKt.toMutableList(list2);
    }

    /**
     * Mode 0 keeps the caller's list by reference and takes the selected name from recentMappings.
     */
    public MappingAdapter2(String arg1, ArrayList selectedMappings, String recentMappings, AppDetailCallback callback) {
        this.mode = 0;
        this.source = arg1;
        this.levels = selectedMappings;
        this.frequencies = recentMappings;
        this.callback = callback;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                // Both modes count levels. In mode 1, frequencies needs at least as many entries,
                // or binding a row throws IndexOutOfBoundsException.
                return this.levels.size();
            default:
                return this.levels.size();
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                MappingFileViewHolder holderBase = (MappingFileViewHolder) holder;
                // Selection is null-safe string equality with the stored name.
                boolean isSelected = Intrinsics.areEqual((String)this.levels.get(position), (String) this.frequencies);
                String mappingFile = (String)this.levels.get(position);
                Intrinsics.checkNotNullParameter(mappingFile, "mappingFile");
                Integer displayValue = DisplayCompat.cachedValue;
                View view = holderBase.itemView;
                // The row shows the profile name OverlayHelper derives from the file and context,
                // not the raw file name.
                String applyingProfileName = OverlayHelper.getUserProfileName(view.getContext(), mappingFile);
                holderBase.title.setText(applyingProfileName);
                // The marker and the background are set in both branches, so a recycled row never
                // keeps the previous row's selection look.
                holderBase.selectedMarker.setVisibility(isSelected ? View.VISIBLE : View.GONE);
                if (isSelected) {
                    view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.select_item));
                } else {
                    view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.background_main));
                }
                // The row tap and the action button get separate listeners built from the owner
                // and this file name; the button's listener uses code 2.
                view.setOnClickListener(new ClickDispatcher(holderBase.owner, mappingFile, holderBase, 0));
                ClickDispatchListener listener = new ClickDispatchListener(holderBase.owner, 2, mappingFile);
                holderBase.actionButton.setOnClickListener(listener);
                break;
            default:
                // Position indexes both lists in parallel, so row 0 shows levels[0] and
                // frequencies[0].
                Integer rs1 = (Integer) this.levels.get(position);
                Integer rs2 = (Integer) ((ArrayList) this.frequencies).get(position);
                // A holder of any other type is left unbound.
                if (holder instanceof TitleButtonViewHolder) {
                    TitleButtonViewHolder titleButtonViewHolder = (TitleButtonViewHolder) holder;
                    Intrinsics.checkNotNull(rs1);
                    int level = rs1;
                    Intrinsics.checkNotNull(rs2);
                    int frequency = rs2;
                    // Rows are numbered from 01: position 0 shows 01 and position 11 shows 12.
                    titleButtonViewHolder.titleView.setText(String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(position + 1)}, 1)));
                    CoroutineScope scope = ScopeHolder.scope;
                    View holderView = titleButtonViewHolder.itemView;
                    Intrinsics.checkNotNullExpressionValue(holderView, "itemView");
                    // The first bar gets 1 and 20 with the level, and the second gets 10 and 60
                    // with the frequency. Each ItemSelectLambda receives the holder, this adapter,
                    // and 0 for the first bar or 1 for the second.
                    MappingViewBinder.bindSeekBar(holderView, R.id.mouse_mapping_sensitivity_progress, R.id.mouse_mapping_sensitivity_title, 1, 20, level, new ItemSelectLambda(titleButtonViewHolder, this, 0));
                    MappingViewBinder.bindSeekBar(holderView, R.id.gamepad_mapping_sensitivity_progress, R.id.gamepad_mapping_sensitivity_title, 10, 60, frequency, new ItemSelectLambda(titleButtonViewHolder, this, 1));
                    // Code 12, with the holder and this adapter, drives the action button.
                    ClickDispatchListener clickDispatchListener = new ClickDispatchListener(titleButtonViewHolder, 12, this);
                    titleButtonViewHolder.actionButton.setOnClickListener(clickDispatchListener);
                }
                break;
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                // The holder keeps this adapter as its owner, which is what the bind passes to its
                // click listeners.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_mapping_text_1, parent, false);
                Intrinsics.checkNotNull(view);
                return new MappingFileViewHolder(this, view);
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_mapping_mouse_settings, parent, false);
                Intrinsics.checkNotNullExpressionValue(view2, "inflate(...)");
                return new TitleButtonViewHolder(view2);
        }
    }
}
