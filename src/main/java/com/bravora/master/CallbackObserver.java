/*
 * One LiveData observer class serves four screens, and kind decides how each new value is applied
 * to the held target. Kind 0 moves ActivationMethodActivity to the portal once a connection
 * arrives while direct activation is pending. Kind 1 filters a device list into DevicesActivity's
 * adapter, and kind 2 ends a running hybrid-mode test on disconnect. Any other kind copies a
 * tagged badge into a BadgeContainer. The target is cast to the screen type of its kind, so
 * pairing a kind with a different target throws ClassCastException on the first change.
 */
package com.bravora.master;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge2.BridgeClientHandler;
import app.bridge2.InputClassifier;
import app.log.AppLogger;
import app.permission.AppExecutors;
import app.permission.BadgeInfo;
import app.permission.SupportToolsKt;
import app.mapping.ui.DeviceAdapter;

import com.tortavio.master.models.ClientInfoProvider;
import com.tortavio.master.models.data.Membership;
import com.tortavio.master.utils.BadgeContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.AsyncListDiffer;
import kotlin.text.StringsKt;

public final class CallbackObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0, 1, 2, or any other value for the badge case.
     */
    public final int kind;
    /**
     * Typed as KeyEvent.Callback because activities and views both implement it; each branch casts
     * it to the type that kind expects.
     */
    public final KeyEvent.Callback target;

    public CallbackObserver(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                Boolean bool = (Boolean) obj;
                int i2 = ActivationMethodActivity.DEFAULT_METHOD;
                ActivationMethodActivity activationMethodActivity = (ActivationMethodActivity) this.target;
                StringBuilder stringBuilder = new StringBuilder("ActivationMethodActivity isConnected=");
                stringBuilder.append(bool);
                stringBuilder.append(" waiting=");
                stringBuilder.append(activationMethodActivity.waitingForDirectActivation);
                stringBuilder.append(" hasNavigatedToPortal=");
                stringBuilder.append(activationMethodActivity.hasNavigatedToPortal);
                AppLogger.verbose(stringBuilder.toString());
                // Boolean.TRUE.equals treats a null value as not connected. All three conditions
                // must hold, so a connect event with no pending activation, or any event after
                // navigation, does nothing.
                if (Boolean.TRUE.equals(bool) && activationMethodActivity.waitingForDirectActivation && !activationMethodActivity.hasNavigatedToPortal) {
                    // Setting hasNavigatedToPortal here makes later true values fall through the
                    // guard above, so the portal is opened only once.
                    activationMethodActivity.hasNavigatedToPortal = true;
                    activationMethodActivity.waitingForDirectActivation = false;
                    activationMethodActivity.dismissWaitingDialog();
                    activationMethodActivity.dismissPendingDialog();
                    Intent intent = new Intent(activationMethodActivity, PortalActivity.class);
                    // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, so the
                    // portal starts in a fresh task with earlier screens cleared, and finish()
                    // then closes this one.
                    intent.setFlags(268468224);
                    activationMethodActivity.startActivity(intent);
                    activationMethodActivity.finish();
                }
                return;
            }
            case 1: {
                List list = (List) obj;
                int i = DevicesActivity.DEFAULT_STATE;
                DevicesActivity devicesActivity = (DevicesActivity) this.target;
                ClientInfoProvider.INSTANCE.getClass();
                Membership membership = ClientInfoProvider.getMembership(devicesActivity);
                // A missing membership counts as not beta.
                boolean isBeta = membership != null && membership.isBeta();
                // A null list is replaced by EmptyList.INSTANCE before filtering.
                Iterable devices = (Iterable) (list == null ? EmptyList.INSTANCE : list);
                ArrayList arrayList = new ArrayList();
                // The first pass keeps only devices whose isExcluded() returns true.
                for (Object item : devices) {
                    if (((InputClassifier) item).isExcluded()) {
                        arrayList.add(item);
                    }
                }
                ArrayList visibleDevices = new ArrayList();
                for (Object item : arrayList) {
                    InputClassifier inputClassifier2 = (InputClassifier) item;
                    // Without beta membership only devices whose name starts with "LWJ" are listed
                    if (!isBeta) {
                        String showName = inputClassifier2.deviceValue.showName;
                        Intrinsics.checkNotNullExpressionValue(showName, "deviceShowName(...)");
                        // The prefix test ignores case. Without beta, "lwj-2" is kept and "ABC-1"
                        // is dropped; beta members see every device from the first pass.
                        if (!StringsKt.startsWith(showName, "LWJ", true)) {
                            continue;
                        }
                    }
                    visibleDevices.add(item);
                }
                DeviceAdapter deviceAdapter = devicesActivity.adapter;
                if (deviceAdapter == null) {
                    // Reading the adapter before the activity sets it fails here with Kotlin's
                    // uninitialized-property exception.
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                AsyncListDiffer asyncListDiffer = (AsyncListDiffer) deviceAdapter.data;
                List currentList = asyncListDiffer.getCurrentList();
                // visibleDevices is a new list on every change, so this reference check always
                // passes and the differ receives each filtered list, working out item changes
                // itself.
                if (visibleDevices != currentList) {
                    asyncListDiffer.submitList(visibleDevices);
                }
                // An empty filtered list shows the empty tip and hides the list (0 is VISIBLE, 8
                // is GONE); a non-empty one does the reverse.
                if (visibleDevices.isEmpty()) {
                    ((TextView) devicesActivity.findViewById(R.id.tvEmptyTip)).setVisibility(0);
                    ((RecyclerView) devicesActivity.findViewById(R.id.rvDevices)).setVisibility(8);
                } else {
                    ((TextView) devicesActivity.findViewById(R.id.tvEmptyTip)).setVisibility(8);
                    ((RecyclerView) devicesActivity.findViewById(R.id.rvDevices)).setVisibility(0);
                }
                return;
            }
            case 2: {
                Boolean bool2 = (Boolean) obj;
                int i3 = HybridModeTestActivity.DEFAULT_STEP;
                HybridModeTestActivity hybridModeTestActivity = (HybridModeTestActivity) this.target;
                // Unboxing bool2 throws on a null value. Only a disconnect during a running test
                // acts: a toast is shown, the bridge is told hybrid testing is off, and the screen
                // closes.
                if (!bool2 && hybridModeTestActivity.running) {
                    ExecutorService executor = AppExecutors.executor;
                    String string = hybridModeTestActivity.getString(R.string.hybrid_ime_test_disconnected);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    SupportToolsKt.showToast(hybridModeTestActivity, string);
                    BridgeClientHandler.instance.sendHybridModeTesting(false);
                    hybridModeTestActivity.finish();
                }
                return;
            }
            default: {
                Pair pair = (Pair) obj;
                int i4 = BadgeContainer.DEFAULT_STATE;
                BadgeContainer badgeContainer = (BadgeContainer) this.target;
                Intrinsics.checkNotNullParameter(badgeContainer, "this$0");
                String str = (String) pair.getFirst();
                BadgeInfo badgeInfo = (BadgeInfo) pair.getSecond();
                // Each value is a (tag, badge) pair. A container applies only pairs whose tag
                // equals its own, and areEqual treats two nulls as equal.
                if (Intrinsics.areEqual(str, badgeContainer.getTag())) {
                    badgeContainer.setBadge(badgeInfo);
                }
                return;
            }
        }
    }
}
