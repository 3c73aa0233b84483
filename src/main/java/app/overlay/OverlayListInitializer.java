/*
 * Fills a floating window's mapping list from its view. invoke flattens the MappingKeyGroup list
 * into rows, a TitleHeader per group followed by a MappingKeyItem per key. It shows those rows
 * through a MacroCommandAdapter on a vertical RecyclerView, then wires the adapter callbacks and
 * the close button. The ShortcutTriggerLambda is reached only through MappingTypeSelectedHandler.
 */
package app.overlay;

import com.bravora.master.R;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.macro.ui.MacroCommandAdapter;
import app.macro.ui.MappingKey;
import app.macro.ui.MappingKeyGroup;
import app.macro.ui.MappingKeyItem;
import app.macro.ui.TitleHeader;
import app.permission.CommonUtils;

public final class OverlayListInitializer implements OnInvokeView {
    public final List items;
    public final ShortcutTriggerLambda callback;
    public final Context context;

    public OverlayListInitializer(List list, ShortcutTriggerLambda shortcutTriggerLambda, Context context) {
        this.items = list;
        this.callback = shortcutTriggerLambda;
        this.context = context;
    }

    @Override // com.lzf.easyfloat.interfaces.OnInvokeView
    public final void invoke(View view) {
        List list = this.items;
        ShortcutTriggerLambda shortcutTriggerLambda = this.callback;
        Context context = this.context;
        ArrayList arrayList = new ArrayList();
        // Groups keep their order, and so do the keys within each group. For example, group A with
        // two keys and group B with one give: header A, two items, header B, one item.
        Iterator it = ((Iterable) list).iterator();
        while (it.hasNext()) {
            MappingKeyGroup mappingKeyGroup = (MappingKeyGroup) it.next();
            String str = mappingKeyGroup.groupType;
            List listSingletonListOf = CommonUtils.singletonListOf(new TitleHeader(str));
            Iterable iterable = (Iterable) mappingKeyGroup.mappingKeys;
            // Presizes the item list to the key count, or to 10 when the keys are not a
            // Collection.
            int size = CollectionsKt.collectionSizeOrDefault(iterable, 10);
            ArrayList keyItems = new ArrayList(size);
            Iterator keyIterator = iterable.iterator();
            while (keyIterator.hasNext()) {
                keyItems.add(new MappingKeyItem((MappingKey) keyIterator.next()));
            }
            CollectionsKt.addAll(arrayList, CollectionsKt.plus(listSingletonListOf, keyItems));
        }
        MacroCommandAdapter macroCommandAdapter = new MacroCommandAdapter(arrayList);
        View viewFindViewById = view.findViewById(R.id.rvMappingList);
        // The layout must contain rvMappingList; if it is absent, this check throws rather than
        // letting the cast fail on null.
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        RecyclerView recyclerView = (RecyclerView) viewFindViewById;
        recyclerView.setAdapter(macroCommandAdapter);
        view.getContext();
        // Orientation 1 is vertical, and items are not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), 1, false));
        macroCommandAdapter.selectionCallback = new ConnectionHolder(view, 2);
        macroCommandAdapter.callback = new MappingTypeSelectedHandler(shortcutTriggerLambda);
        // ivClose is optional. Without it, the window gets no close handler here.
        View closeButton = (ImageButton) view.findViewById(R.id.ivClose);
        if (closeButton != null) {
            closeButton.setOnClickListener(new ContextClickListener(context, 1));
        }
    }
}
