/*
 * RecyclerView adapter that lists mapping file names, shows each one by its profile display name
 * and marks the active file with a check icon. Rows are inflated as MappingFileHolder, and a click
 * on a row goes to a ClickDispatchListener built with this adapter and the file name. refresh
 * replaces the list and, for a non-empty name, also the active file and the floating editor's
 * button label, then rebinds every row.
 */
package app.macro.ui;

import com.bravora.master.R;
import app.mapping.ui.ClickDispatchListener;
import app.overlay.DisplayCompat;
import app.overlay.OverlayHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bravora.master.SceneActionHandler;
import com.lzf.easyfloat.EasyFloat;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

public final class MappingFileAdapter extends RecyclerView.Adapter {
    public final SceneActionHandler host;
    public List files;
    public String activeFile;

    public MappingFileAdapter(ArrayList files, SceneActionHandler host) {
        this.files = files;
        // Until refresh supplies a non-empty name, "User1.json" counts as active, so a row with
        // exactly that name is checked.
        this.activeFile = "User1.json";
        this.host = host;
    }

    @Override
    public final int getItemCount() {
        return this.files.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolderBase, int i) {
        MappingFileHolder mappingFileHolder = (MappingFileHolder) viewHolderBase;
        String str = (String) this.files.get(i);
        Integer num = DisplayCompat.cachedApiLevel;
        Context context = mappingFileHolder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        String userProfileName = OverlayHelper.getUserProfileName(context, str);
        TextView textView = mappingFileHolder.titleView;
        textView.setText(userProfileName);
        // The value 4 is View.INVISIBLE rather than GONE, so unchecked rows keep the icon's space
        // and titles stay aligned. The name comparison is exact and case-sensitive.
        mappingFileHolder.checkIcon.setVisibility(str.equals(this.activeFile) ? 0 : 4);
        mappingFileHolder.itemView.setOnClickListener(new ClickDispatchListener(this, 10, str));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false so that RecyclerView can attach the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131492995, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        return new MappingFileHolder(inflate);
    }

    public final void refresh(String newActiveMappingFile, List newMappingFiles) {
        Intrinsics.checkNotNullParameter(newMappingFiles, "newMappingFiles");
        Intrinsics.checkNotNullParameter(newActiveMappingFile, "newActiveMappingFile");
        this.files = newMappingFiles;
        // An empty name keeps the previous active file and leaves the button label alone, although
        // the new list still replaces the old one.
        if (newActiveMappingFile.length() > 0) {
            this.activeFile = newActiveMappingFile;
            // When the floating window is not showing there is no view, and only the list and
            // active file change.
            View floatView = EasyFloat.Companion.getFloatView("L6EditScenes");
            if (floatView != null) {
                Button button = (Button) floatView.findViewById(R.id.mapping_file_btn);
                if (button != null) {
                    Integer num = DisplayCompat.cachedApiLevel;
                    Context context = button.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    button.setText(OverlayHelper.getUserProfileName(context, newActiveMappingFile));
                }
            }
        }
        // Every row is rebound, because both the list and the checked row may have changed.
        notifyDataSetChanged();
    }
}
