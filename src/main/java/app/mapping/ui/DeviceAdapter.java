/*
 * Backs a RecyclerView in one of two modes fixed at construction. Mode 0 shows input-device option
 * rows taken from an AsyncListDiffer whose current list holds InputClassifier items. Mode 1 shows
 * numbered path points from a plain ArrayList of PathPosition. Every override switches on mode and
 * casts data to the matching type, so the holder made in onCreateViewHolder and the cast in
 * onBindViewHolder agree only while mode and data agree. In mode 0, list changes reach this
 * adapter through the AdapterListUpdateCallback; in mode 1, nothing here notifies the adapter when
 * the list changes.
 */
package app.mapping.ui;

import app.bridge2.InputClassifier;
import app.macro.ui.TripleTextViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortavio.base.mapping.key.cmd.PathPosition;
import com.tortavio.base.model.DeviceValue;
import com.bravora.master.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Adapter with two fixed modes chosen by constructor: 0 lists device options held in `data` as a
 * AsyncListDiffer, 1 lists path points held in `data` as an ArrayList. `mode` decides every cast below, so
 * `data` must match it.
 */
public final class DeviceAdapter extends RecyclerView.Adapter {
    public final int mode;
    public final Object data;

    /**
     * Mode 0: DeviceDiffCallback diffs submitted lists off the main thread, and
     * AdapterListUpdateCallback dispatches the result to this adapter's notify methods.
     */
    public DeviceAdapter() {
        this.mode = 0;
        DeviceDiffCallback limiter = new DeviceDiffCallback();
        // The list listener has an empty body, so a change to the current list causes no work
        // beyond the adapter updates.
        AsyncListDiffer.ListListener callback = (previousList, currentList) -> { };
        AdapterListUpdateCallback differCallback = new AdapterListUpdateCallback(this);
        // build() creates the shared two-thread diff pool once, under the library's lock, and
        // reuses it for every later instance.
        AsyncDifferConfig threadPoolHelper = new AsyncDifferConfig.Builder(limiter).build();
        this.data = new AsyncListDiffer(differCallback, threadPoolHelper);
        ((AsyncListDiffer) this.data).addListListener(callback);
    }

    /**
     * Mode 1 keeps the caller's list by reference, so later edits the caller makes show up on the
     * next bind.
     */
    public DeviceAdapter(ArrayList items) {
        this.mode = 1;
        this.data = items;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                // The differ's current list changes only after a submitted list has been diffed
                // and dispatched, so the count can briefly trail a new submission.
                return ((AsyncListDiffer) this.data).getCurrentList().size();
            default:
                return ((ArrayList) this.data).size();
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_mapping_device_option, parent, false);
                Intrinsics.checkNotNull(view);
                return new OptionViewHolder(view);
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_mapping_text_3, parent, false);
                Intrinsics.checkNotNull(view2);
                return new TripleTextViewHolder(view2);
        }
    }
    @Override
    public final void onBindViewHolder(ViewHolder holderBase, int i) {
        switch (this.mode) {
            case 0:
                OptionViewHolder holder = (OptionViewHolder) holderBase;
                Object itemObj = ((AsyncListDiffer) this.data).getCurrentList().get(i);
                Intrinsics.checkNotNullExpressionValue(itemObj, "getItem(...)");
                InputClassifier classifier = (InputClassifier) itemObj;
                DeviceValue valuesx = ((DeviceValue) classifier.deviceValue);
                // The title falls back to the classes string when showName is empty, and a null
                // from that fallback becomes an empty string; for example, showName "" with
                // classes null gives a blank title.
                boolean srx = valuesx.showName.length() == 0;
                String deviceName = srx ? valuesx.classes : valuesx.showName;
                if (deviceName == null) {
                    deviceName = "";
                }
                holder.titleText.setText(deviceName);
                holder.option1Check.setChecked(valuesx.isOn);
                holder.option2Check.setChecked(valuesx.isStrict);
                holder.option3Check.setChecked(classifier.isExcluded());
                // An offline device greys out the first check box and the title, but the box still
                // shows isOn.
                holder.option1Check.setEnabled(!valuesx.isOffline);
                holder.titleText.setEnabled(!valuesx.isOffline);
                // The third box only displays the exclusion state and is never user-editable here;
                // the second box is editable only while the device is excluded.
                holder.option3Check.setEnabled(false);
                holder.option2Check.setEnabled(classifier.isExcluded());
                // 8 and 0 are the View.GONE and View.VISIBLE values; the first icon shows only
                // when isGamepad() is true.
                int visible0x = 8;
                int visibilityz = !classifier.isGamepad() ? visible0x : 0;
                holder.icon1.setVisibility(visibilityz);
                int visibility0x = 8;
                // Each of icon2 to icon4 shows when a class name matches. Otherwise it shows when
                // the source bits hit that icon's mask and InputClassifier.matchesClasses returns
                // false for the stored classes string. The source bits come from the live
                // InputDevice, or from the stored sources when no device is attached.
                boolean sx = classifier.matchesAnyClass("CURSOR", "MOUSE") || ((((classifier.inputDevice == null ? valuesx.sources : classifier.inputDevice.getSources()) & 8194) != 0) && !InputClassifier.matchesClasses(valuesx.classes));
                int visibilityx = sx ? 0 : visibility0x;
                holder.icon2.setVisibility(visibilityx);
                boolean sy = (classifier.matchesAnyClass("KEYBOARD", "ALPHAKEY") || ((((classifier.inputDevice == null ? valuesx.sources : classifier.inputDevice.getSources()) & 257) != 0) && !InputClassifier.matchesClasses(valuesx.classes)));
                int visibilityy = sy ? 0 : visibility0x;
                holder.icon3.setVisibility(visibilityy);
                int touchSources = classifier.inputDevice == null ? valuesx.sources : classifier.inputDevice.getSources();
                // Any of the three masks counts, and the result matters only when none of the
                // touch class names match.
                boolean sourceTouch = (1048584 & touchSources) != 0 || (touchSources & 4098) != 0 || (touchSources & 2097152) != 0;
                int visibility0 = (classifier.matchesAnyClass("TOUCH", "TOUCH_MT", "TOUCHSCREEN", "TOUCHPAD", "TOUCH_NAVIGATION") || (sourceTouch && !InputClassifier.matchesClasses(valuesx.classes))) ? 0 : visibility0x;
                holder.icon4.setVisibility(visibility0);
                // A fresh listener is set on every bind, so a recycled holder does not act on the
                // item it showed before.
                holder.option1Check.setOnClickListener(new ClickDispatchListener(classifier, 1, holder));
                break;
            default:
                TripleTextViewHolder holders = (TripleTextViewHolder) holderBase;
                ArrayList datas = (ArrayList) this.data;
                Object itemObj0 = datas.get(i);
                Intrinsics.checkNotNullExpressionValue(itemObj0, "get(...)");
                PathPosition position = (PathPosition) itemObj0;
                View root = holders.itemView;
                boolean i0 = i == 0;
                // The first row uses the start string and the last row the end string; rows
                // between use the middle string with their index. With four points this gives
                // start, middle 1, middle 2, end. A one-point list shows only start, because i ==
                // 0 is tested first.
                String prefix = i0?root.getContext().getString(R.string.path_start):(i == datas.size() - 1 ? root.getContext().getString(R.string.path_end) : String.format(root.getContext().getString(R.string.path_middle), Integer.valueOf(i)));
                holders.nameView.setText(prefix);
                Object[] itemObj3 = new Object[2];
                itemObj3[0] = position.point.x;
                itemObj3[1] = position.point.y;
                // Coordinates print with two decimals, so 12.345 shows as 12.35. String.format
                // uses the default locale, so the decimal separator can differ between devices.
                holders.detailView.setText(String.format("x: %04.2f, y: %04.2f", Arrays.copyOf(itemObj3, 2)));
                // The delay prints as a raw number with an ms suffix, for example 250ms.
                holders.countView.setText(position.delay + "ms");
                break;
        }
    }
}
