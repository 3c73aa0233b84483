/*
 * Click listener for the float bar's tabs, where the index given by BarBuildCallback picks the
 * action. Index 0 shows the keymap, and 1 refreshes the bar through FloatBarManager.refresh with
 * true. Indices 2, 3 and 4 show the L6EditScenes, L6AddKey and L6KeyList floats. Any other index,
 * which BarBuildCallback uses as 5, shows L6Settings.
 */
package app.overlay;

import android.content.Context;
import android.view.View;

import app.permission.ExecutorHolder;
import app.tls.Analytics;

import java.util.concurrent.ExecutorService;

public final class TabClickListener implements View.OnClickListener{
    public final int tabIndex;

    public final KeymapContainer manager;

    public TabClickListener(KeymapContainer manager, int i) {
        super();
        this.tabIndex = i;
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        KeymapContainer container;

        // Arrow cases never fall through, so listing default before case 0 does not change which
        // branch runs for index 0.
        switch (tabIndex) {
            case 1 -> {
                KeymapContainer c = this.manager;
                FloatBarManager.refresh(c, true);
            }
            case 2 -> {
                container = this.manager;
                var string1 = "L6EditScenes";
                ExecutorService executor = ExecutorHolder.executor;
                Context context = v.getContext();
                // Only the tag-opening branches log a click_tab event, using the tag name as its
                // value and the clicked view's context; indices 0 and 1 log nothing.
                Analytics.logEvent(context, "float", "click_tab", string1);
                FloatBarManager.showTag(container, string1);
            }
            case 3 -> {
                container = this.manager;
                var string2 = "L6AddKey";
                ExecutorService executor2 = ExecutorHolder.executor;
                Context context = v.getContext();
                Analytics.logEvent(context, "float", "click_tab", string2);
                FloatBarManager.showTag(container, string2);
            }
            case 4 -> {
                container = this.manager;
                var string3 = "L6KeyList";
                ExecutorService executor3 = ExecutorHolder.executor;
                Context context = v.getContext();
                Analytics.logEvent(context, "float", "click_tab", string3);
                FloatBarManager.showTag(container, string3);
            }
            default -> {
                container = this.manager;
                var string4 = "L6Settings";
                ExecutorService executor4 = ExecutorHolder.executor;
                Context context = v.getContext();
                Analytics.logEvent(context, "float", "click_tab", string4);
                FloatBarManager.showTag(container,string4);
            }
            case 0 -> {
                KeymapContainer c4 = this.manager;
                FloatBarManager.showKeymap(c4);
            }
        }
    }
}
