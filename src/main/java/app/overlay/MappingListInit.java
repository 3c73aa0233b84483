/*
 * A create callback for the mapping-file picker float. It acts only when creation succeeded, the
 * float's root is a FrameLayout and the host is a CoreService; otherwise it returns at once. It
 * then resets the cursor and resizes the float. Next it adds a centred RecyclerView that lists the
 * package's user keymap files, marks the file named by backupName as active and routes picks to a
 * SceneActionHandler. A click listener on the root handles taps outside the list.
 */
package app.overlay;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.macro.ui.MappingFileAdapter;
import com.bravora.master.CoreService;
import com.bravora.master.SceneActionHandler;
import com.tortavio.master.MappingManager;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Create result of the "L6SelectMappingFile" float: lists the app's mapping files (user1..3.json)
 * with the active one marked; a pick activates it, a tap beside the list closes the float.
 */
public final class MappingListInit extends Lambda implements Function3 {
    public final Context context;
    public final KeymapContainer container;

    public MappingListInit(Context context, KeymapContainer container) {
        super(3);
        this.context = context;
        this.container = container;
    }

    @Override
    public Object invoke(Object created, Object tag, Object floatView) {
        View view = (View) floatView;
        // The CoreService check is required because SceneActionHandler below is given the host
        // cast to CoreService.
        if (!(Boolean) created || !(view instanceof FrameLayout) || !(container.context instanceof CoreService)) {
            return Unit.INSTANCE;
        }
        MouseCursorManager.getInstance().reset();
        OverlayHelper.updateFloatSize(context, "L6SelectMappingFile");
        String packageName = container.packageName;
        // The adapter gets its own ArrayList copy of the listed files.
        MappingFileAdapter adapter = new MappingFileAdapter(new ArrayList<>(MappingManager.listUserKeymapFiles(packageName)),
                new SceneActionHandler((CoreService) container.context, 0));
        adapter.activeFile = MappingManager.backupName(packageName);
        RecyclerView list = new RecyclerView(view.getContext());
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.setAdapter(adapter);
        // The list is 360 dp wide through OverlayHelper.dpToPx and centred; its height wraps the
        // rows.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(OverlayHelper.dpToPx(view.getContext(), 360),
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        ((FrameLayout) view).addView(list, params);
        // Clicks that land on the root rather than on the list go to FloatActionClickListener kind
        // 0.
        view.setOnClickListener(new FloatActionClickListener(0));
        return Unit.INSTANCE;
    }
}
