/*
 * Binds the click handlers, lists and settings controls of a floating overlay panel once the
 * panel's view exists, then resizes that float window. The panel is chosen by a layout id: the
 * scene editor, the add-key picker or the settings panel, with the first name of each pair
 * remapped to the layout that is actually bound. The shared KeymapContainer supplies the scene
 * adapter, package name and global config. Static SceneManager state, the membership snapshot and
 * stored preferences decide what is shown. The resize at the end runs on every call, including
 * when creation failed or no view was supplied.
 */
package app.overlay;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.overlay.MouseCursorManager;
import app.livestream.LiveStreamController;
import app.macro.ui.MacroCommandAdapter;
import app.macro.ui.MappingKey;
import app.macro.ui.MappingKeyGroup;
import app.macro.ui.MappingKeyItem;
import app.macro.ui.MappingType2;
import app.macro.ui.SceneListAdapter;
import app.macro.ui.TitleHeader;
import app.mapping.ui.ClickDispatchListener;
import app.permission.CommonUtils;
import app.permission.MembershipStore;
import com.tortavio.base.mapping.GlobalConfig;
import com.tortavio.base.mapping.MappingConfigData;
import com.tortavio.base.mapping.PollingRateLimit;
import com.tortavio.base.mapping.SceneData;
import com.tortavio.base.mapping.Shortcut;
import com.bravora.master.KeymapStore;
import com.bravora.master.R;
import com.tortavio.master.models.data.Membership;
import com.lzf.easyfloat.EasyFloat;
import lorbedex.LorbeDex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * A three-argument Kotlin function object (Lambda with arity 3), so it can be passed wherever a
 * Kotlin callback of three parameters returning Unit is expected; all its inputs are captured in
 * the constructor and are immutable afterwards.
 */
public final class FloatWindowLayoutBinder extends Lambda implements Function3 {
    /**
     * Pixel height passed unchanged to EasyFloat.updateFloat at the end of every invoke.
     */
    public final int height;
    /**
     * Used only to convert the fixed 360 dp width to pixels for the final resize.
     */
    public final ContextWrapper context;
    /**
     * Shared container read for its sceneAdapter, packageName and globalConfig, and handed to
     * several listeners that act on it later.
     */
    public final KeymapContainer manager;
    /**
     * Layout of the panel being bound, before the remapping applied in invoke.
     */
    public final int layoutId;
    /**
     * Window x position forwarded to updateFloat.
     */
    public final int offsetX;
    /**
     * Window y position forwarded to updateFloat.
     */
    public final int offsetY;
    /**
     * EasyFloat tag naming the float window that is resized at the end of invoke.
     */
    public final String tag;

    /**
     * Only stores the arguments; super(3) declares the arity that Function3 requires.
     */
    public FloatWindowLayoutBinder(String tag, int offsetX, int offsetY, ContextWrapper context, int height, KeymapContainer manager, int layoutId) {
        super(3);
        this.tag = tag;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.context = context;
        this.height = height;
        this.manager = manager;
        this.layoutId = layoutId;
    }

    /**
     * The first argument is unboxed to a boolean creation flag, the second is ignored and the
     * third is the panel's root view. Binding happens only when creation succeeded and a view is
     * present; the window is then always resized and Unit is returned.
     */
    @Override
    public final Object invoke(Object created, Object unused, Object floatView) {
        boolean isCreated = (Boolean) created;
        View view = (View) floatView;
        if (isCreated) {
            // Runs on every successful creation, before the view null check, so the cursor is
            // refreshed even when nothing is bound.
            MouseCursorManager.getInstance().refresh();
            if (view != null) {
                KeymapContainer keymapContainer = this.manager;
                int layoutId = this.layoutId;
                // FloatBarManager creates the panels with these names of the layouts bound below.
                if (layoutId == R.layout.layout_editscenes) layoutId = R.layout.float_basic;
                // Remapping is done with separate ifs; each target differs from every source, so
                // at most one rewrite applies and the branches below see only the bound layout
                // ids.
                if (layoutId == R.layout.layout_addkey) layoutId = R.layout.float_add_macro;
                if (layoutId == R.layout.layout_settings) layoutId = R.layout.float_more;
                if (layoutId == R.layout.float_basic) {

                    // Every lookup in this branch is null-checked, so a layout missing any of
                    // these ids is still bound as far as it goes.
                    final Button btnImpFile = view.findViewById(R.id.button);
                    if (btnImpFile != null) {
                        Context buttonContext = view.getContext();
                        Context nameContext = view.getContext();
                        // getInstance's return value is discarded; it is called before the static
                        // KeymapStore methods are used.
                        KeymapStore.getInstance();
                        // The label is the user profile name derived from the backup name of the
                        // container's package.
                        btnImpFile.setText(OverlayHelper.getUserProfileName(nameContext, KeymapStore.backupName(keymapContainer.packageName)));
                        btnImpFile.setOnClickListener(new ClickDispatchListener(buttonContext, 3, keymapContainer));
                    }

                    ImageButton imgBtnContainNav = (ImageButton) view.findViewById(R.id.imgBtnContainNav);
                    if (imgBtnContainNav != null){
                        // ActionClickListener and ViewClickAction are each given a distinct
                        // integer code per control, across both this panel and the settings panel
                        // below.
                        imgBtnContainNav.setOnClickListener(new ActionClickListener(view, 1));
                    }

                    ImageButton closeLive = (ImageButton) view.findViewById(R.id.closeLive);
                    if (closeLive != null){
                        closeLive.setOnClickListener(new ActionClickListener(view, 2));
                    }

                    ImageButton btn_add = (ImageButton) view.findViewById(R.id.btn_add);
                    if (btn_add != null){
                        btn_add.setOnClickListener(new ViewClickAction(keymapContainer, view));
                    }

                    ImageButton btn_save = (ImageButton) view.findViewById(R.id.btn_save);
                    if (btn_save != null){
                        btn_save.setOnClickListener(new ViewClickAction(1, keymapContainer, view));
                    }

                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.sceneRecycler);
                    if (recyclerView != null) {
                        // The scene list is attached only when the container already has an
                        // adapter. Scene state is refreshed inside that check too, so without the
                        // recycler or the adapter the SceneManager scenes are left untouched.
                        SceneListAdapter adapter = keymapContainer.sceneAdapter;
                        if (adapter != null) {
                            // A default LinearLayoutManager lays the scenes out as a vertical
                            // list.
                            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
                            recyclerView.setAdapter(adapter);

                            MappingConfigData data = SceneManager.config;
                            if (data != null) {
                                // 用当前配置的场景列表更新 SceneStore
                                List<SceneData> scenes = data.scenes;
                                SceneManager.setScenes(scenes);

                                if (data.scenes.size() > 0){
                                    // Guarded by the size check, so first() cannot throw. For
                                    // example, with scenes named A and B the current scene becomes
                                    // A.
                                    String scene = ((SceneData) CollectionsKt.first(data.scenes)).sceneName;
                                    SceneManager.setSceneName(scene);
                                }
                            }
                        }
                    }
                } else if (layoutId == R.layout.float_add_macro) {
                    Context context = view.getContext();

                    // Defaults to false, so a snapshot without membership gets the reduced picker.
                    boolean performance = false;
                    Membership member = MembershipStore.getSnapshot(context).membership;
                    if (member != null){
                         performance = member.isBeta();
                    }

                    // Label of the first group; each group below gets its own label string in the
                    // same way.
                    String binding = context.getString(R.string.float_group_basic_label);

                    List basicKeys;
                    // Beta members get seven basic keys (Tap through Macro); others get five,
                    // including Aiming, FreeLook and Recoil, which for beta members appear in the
                    // shooting group instead.
                    if (performance) {
                        MappingKey item0=new MappingKey(R.drawable.taptap32, context.getString(R.string.add_group_tap), MappingType2.Tap, false);
                        MappingKey item1=new MappingKey(R.drawable.dpad22222, context.getString(R.string.add_group_dpad), MappingType2.Dpad, false);
                        MappingKey item2=new MappingKey(R.drawable.touch_swipe, context.getString(R.string.add_group_simple_swipe), MappingType2.SimpleSwipe, false);
                        MappingKey item3=new MappingKey(R.drawable.touch_swipe, context.getString(R.string.add_group_swipe), MappingType2.Swipe, false);
                        MappingKey item4=new MappingKey(R.drawable.zoom_io, context.getString(R.string.add_group_zoom_io), MappingType2.ZoomIo, false);
                        MappingKey item5=new MappingKey(R.drawable.touch_swipe, context.getString(R.string.add_group_four_way_swipe), MappingType2.FourWaySwipe, false);
                        MappingKey item6=new MappingKey(R.drawable.macro049, context.getString(R.string.add_group_macro), MappingType2.Macro, false);
                        basicKeys = CollectionsKt.listOf(new MappingKey[]{item0,item1,item2,item3,item4,item5,item6});
                    } else {
                        MappingKey item0=new MappingKey(R.drawable.dpad22222, context.getString(R.string.add_group_dpad), MappingType2.Dpad, false);
                        MappingKey item1=new MappingKey(R.drawable.macro049, context.getString(R.string.add_group_macro), MappingType2.Macro, false);
                        MappingKey item2=new MappingKey(R.drawable.scopeaiming, context.getString(R.string.add_mapping_key_aiming), MappingType2.Aiming, true);
                        MappingKey item3=new MappingKey(R.drawable.eyeagoliz, context.getString(R.string.add_mapping_key_free_look), MappingType2.FreeLook, false);
                        MappingKey item4=new MappingKey(R.drawable.recoil_drop, context.getString(R.string.add_group_recoil), MappingType2.Recoil, false);
                        basicKeys = CollectionsKt.listOf(new MappingKey[]{item0,item1,item2,item3,item4});
                    }

                    MappingKeyGroup basicGroup = new MappingKeyGroup(binding, basicKeys);
                    String binding2 = context.getString(R.string.float_group_gamepad_label);


                    MappingKey item10=new MappingKey(R.drawable.dpad22222, context.getString(R.string.add_group_gamepad_dpad), MappingType2.GamepadDpad, false);
                    MappingKey item11=new MappingKey(R.drawable.movepad, context.getString(R.string.add_mapping_key_movement_stick), MappingType2.MovementStick, false);
                    MappingKey item12=new MappingKey(R.drawable.movepad, context.getString(R.string.add_mapping_key_camera_stick), MappingType2.CameraStick, false);
                    MappingKey item13=new MappingKey(R.drawable.movepad, context.getString(R.string.add_mapping_key_free_look_stick), MappingType2.FreeLookStick, false);
                    MappingKey item14=new MappingKey(R.drawable.recoil_drop, context.getString(R.string.add_group_recoil_for_gamepad), MappingType2.RecoilForGamepad, false);
                    MappingKey item15=new MappingKey(R.drawable.movepad, context.getString(R.string.add_group_moba_stick), MappingType2.MobaStick, false);
                    MappingKey item16=new MappingKey(R.drawable.movepad, context.getString(R.string.add_group_moba_left_stick), MappingType2.MobaLStick, false);
                    MappingKey item17=new MappingKey(R.drawable.taptap32, context.getString(R.string.add_group_usb_hub_mode), MappingType2.StickMouse, true);
                    // One empty list is reused for every group that is gated on membership, so all
                    // of them become empty together for non-beta users.
                    List emptyList = CollectionsKt.emptyList();
                    // Eight gamepad keys for beta members, none otherwise.
                    List gamepadKeys = performance ? ArraysKt.asList(new MappingKey[]{item10,item11,item12,item13,item14,item15,item16,item17}) : emptyList;


                    MappingKeyGroup mappingKeyGroup2 = new MappingKeyGroup(binding2, gamepadKeys);
                    String binding3 = context.getString(R.string.float_group_shooting_label);

                    MappingKey item20=new MappingKey(R.drawable.scopeaiming, context.getString(R.string.add_mapping_key_aiming), MappingType2.Aiming, true);
                    MappingKey item21=new MappingKey(R.drawable.eyeagoliz, context.getString(R.string.add_mapping_key_free_look), MappingType2.FreeLook, false);
                    MappingKey item22=new MappingKey(R.drawable.movepad, context.getString(R.string.add_mapping_key_camera_stick), MappingType2.CameraStick, false);
                    MappingKey item23=new MappingKey(R.drawable.movepad, context.getString(R.string.add_mapping_key_free_look_stick), MappingType2.FreeLookStick, false);
                    MappingKey item24=new MappingKey(R.drawable.recoil_drop, context.getString(R.string.add_group_recoil), MappingType2.Recoil, false);
                    // Five shooting keys for beta members, none otherwise.
                    List shootingKeys = performance ? ArraysKt.asList(new MappingKey[]{item20,item21,item22,item23,item24}) : emptyList;


                    MappingKeyGroup mappingKeyGroup3 = new MappingKeyGroup(binding3, shootingKeys);
                    String binding4 = context.getString(R.string.float_group_moba_label);


                    MappingKey item30=new MappingKey(R.drawable.rights, context.getString(R.string.add_group_right_button_move), MappingType2.RightButtonMove, false);
                    MappingKey item31=new MappingKey(R.drawable.touch_swipe, context.getString(R.string.add_group_moba), MappingType2.Moba, false);
                    MappingKey item32=new MappingKey(R.drawable.movepad, context.getString(R.string.add_group_moba_stick), MappingType2.MobaStick, false);
                    MappingKey item33=new MappingKey(R.drawable.movepad, context.getString(R.string.add_group_moba_left_stick), MappingType2.MobaLStick, false);
                    MappingKey item34=new MappingKey(R.drawable.moba_auto_cancel, context.getString(R.string.add_group_moba_cancel), MappingType2.MobaCancel, false);
                    MappingKey item35=new MappingKey(R.drawable.dpad22222, context.getString(R.string.add_group_moba_dpad), MappingType2.MobaDpad, false);
                    // Six MOBA keys for beta members, none otherwise.
                    List mobaKeys = performance ? ArraysKt.asList(new MappingKey[]{item30,item31,item32,item33,item34,item35}) : emptyList;


                    MappingKeyGroup mappingKeyGroup4 = new MappingKeyGroup(binding4, mobaKeys);
                    String binding5 = context.getString(R.string.float_group_other_label);

                    MappingKey item40=new MappingKey(R.drawable.startfromon, context.getString(R.string.add_group_tap_and_aim_off), MappingType2.TapAndAimOff, true);
                    MappingKey item41=new MappingKey(R.drawable.turnonscop, context.getString(R.string.add_group_tap_and_aim_on), MappingType2.TapAndAimOn, true);

                    // The two tap-and-aim keys always open the "other" group.
                    Collection aimKeys = (Collection) CollectionsKt.listOf(new MappingKey[]{item40,item41});

                    MappingKey item50=new MappingKey(R.drawable.startfromon, context.getString(R.string.add_group_backpack_pro), MappingType2.BackpackPro, true);
                    MappingKey item51=new MappingKey(R.drawable.dpad22222, context.getString(R.string.add_group_tap_and_virtual_mouse_on), MappingType2.TapAndVirtualMouseOn, true);

                    // plus builds a new list with the aim keys first, followed by the two
                    // beta-only keys when they apply.
                    List aimAndBackpackKeys = CollectionsKt.plus(aimKeys, (Iterable) (performance ? ArraysKt.asList(new MappingKey[]{item50,item51}) : emptyList));

                    MappingKey item60=new MappingKey(R.drawable.rights, context.getString(R.string.add_group_tmp_mouse), MappingType2.TmpMouse, true);
                    // The temporary-mouse key is always added, after the aim keys and any backpack
                    // or virtual-mouse keys.
                    List withTmpMouseKeys = CollectionsKt.plus(aimAndBackpackKeys, (Iterable) CommonUtils.singletonListOf(item60));

                    MappingKey item70=new MappingKey(R.drawable.clipboard, context.getString(R.string.add_group_drive_pro), MappingType2.DrivePro, true);
                    MappingKey item71=new MappingKey(R.drawable.keymapping, context.getString(R.string.add_group_long_press), MappingType2.LongPress, true);
                    MappingKey item72=new MappingKey(2131230861, context.getString(R.string.add_group_order_tap), MappingType2.OrderTap, true);

                    // Three further keys are appended last for beta members only. The "other"
                    // group therefore holds 3 keys for non-beta users and 8 for beta members.
                    List proKeys = performance ? ArraysKt.asList(new MappingKey[]{item70,item71,item72}) : emptyList;
                    List otherKeys = CollectionsKt.plus(withTmpMouseKeys, (Iterable) proKeys);


                    // This order is the display order of the groups in the picker.
                    Iterable iterable = (Iterable) CollectionsKt.listOf(new MappingKeyGroup[]{
                            basicGroup,
                            mappingKeyGroup2,
                            mappingKeyGroup3,
                            mappingKeyGroup4,
                            new MappingKeyGroup(binding5, otherKeys)
                    });
                    // 只保留有按键的分组
                    ArrayList<MappingKeyGroup> nonEmptyGroups = new ArrayList<>();
                    for (Object group : iterable) {
                        // The filter relies on mappingKeys being a Collection; for non-beta users
                        // it drops the gamepad, shooting and MOBA groups.
                        if (!((Collection) ((MappingKeyGroup) group).mappingKeys).isEmpty()) {
                            nonEmptyGroups.add((MappingKeyGroup) group);
                        }
                    }
                    // 每个分组：标题行 + 按键行
                    ArrayList adapterItems = new ArrayList<>();
                    for (MappingKeyGroup group : nonEmptyGroups) {
                        // Each group contributes a TitleHeader row built from its groupType,
                        // followed by one row per key.
                        Collection header = (Collection) CommonUtils.singletonListOf(new TitleHeader(group.groupType));
                        Iterable mappingKeys = (Iterable) group.mappingKeys;
                        // The list is presized to the number of keys when mappingKeys is a
                        // Collection, and to 10 otherwise.
                        ArrayList keyItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mappingKeys, 10));
                        for (Object key : mappingKeys) {
                            keyItems.add(new MappingKeyItem((MappingKey) key));
                        }
                        // Header first, then keys. Non-beta users see 2 headers and 8 key rows, 10
                        // in all; beta members see 5 headers and 34 keys, 39 in all.
                        CollectionsKt.addAll(adapterItems, CollectionsKt.plus(header, keyItems));
                    }

                    // The adapter receives the flat mixed list of header and key rows built above.
                    MacroCommandAdapter adapterAdd = new MacroCommandAdapter(adapterItems);

                    // Item callbacks are attached after construction and before the adapter is set
                    // on the RecyclerView.
                    adapterAdd.callback = new ItemSelectCallback(context, 0);
                    adapterAdd.selectionCallback = new ConnectionHolder(view, 0);

                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.addMappingRecycler);

                    recyclerView.setAdapter(adapterAdd);
                    // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the layout
                    // unreversed.
                    recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), 1, false));

                } else if (layoutId != 2131492957) {
                    // 布局 2131492957 无需绑定
                    if (layoutId == R.layout.float_more) {
                        // Each lookup in the settings panel is null-checked after the cast, so
                        // controls missing from the layout are skipped.
                        View backupButton = view.findViewById(R.id.imgBtnBackup);
                        if ((ImageButton) backupButton != null) {
                            backupButton.setOnClickListener(new ActionClickListener(view, 4));
                        }
                        View cloudItem = view.findViewById(R.id.itemCloud);
                        if ((LinearLayout) cloudItem != null) {
                            cloudItem.setOnClickListener(new ViewClickAction(2, keymapContainer, view));
                        }
                        View privilegedItem = view.findViewById(R.id.itemConfigPrivileged);
                        if ((LinearLayout) privilegedItem != null) {
                            privilegedItem.setOnClickListener(new ViewClickAction(3, keymapContainer, view));
                        }
                        View liveStreamItem = view.findViewById(R.id.itemLiveStream);
                        if ((LinearLayout) liveStreamItem != null) {
                            // The status text is set only when its TextView exists, but the
                            // receiver below is registered whenever the live-stream item exists.
                            TextView tvRuntimeStatus = (TextView) view.findViewById(R.id.tvRuntimeStatus);
                            if (tvRuntimeStatus != null) {
                                Context context2 = view.getContext();
                                Integer streamMode = LiveStreamController.getStreamMode(context2);
                                // A null stream mode counts as 0, which always shows OFF.
                                int mode = streamMode != null ? streamMode.intValue() : 0;
                                // Stored runtime state, read with a default of 0.
                                int runtimeState = LorbeDex.INSTANCE.getIntValue(context2, 0, "live_stream_runtime_v1");

                                String on = "ON";
                                // With a non-zero mode, state 1 shows "...", 4 shows "ON!", 5
                                // shows "!" and any other value, including the default 0, shows
                                // "ON". For example, mode 2 with state 4 gives "ON!".
                                tvRuntimeStatus.setText(mode == 0 ? "OFF" : runtimeState == 1 ? "..." : runtimeState == 4 ? "ON!" : runtimeState == 5 ? "!" : on);
                            }
                            // Registered on LocalBroadcastManager for the live-stream state
                            // action, so only broadcasts sent within this app through that manager
                            // reach it.
                            LiveStatusReceiver liveReceiver2 = new LiveStatusReceiver(view,0);
                            LocalBroadcastManager.getInstance(view.getContext()).registerReceiver(liveReceiver2, new IntentFilter("com.tortavio.master.LIVE_STREAM_STATE_CHANGED"));
                            // The same receiver instance is handed to an attach-state listener on
                            // the panel view, which can act on it when the view is attached or
                            // detached.
                            view.addOnAttachStateChangeListener(new AttachStateListener(1,liveReceiver2));
                            liveStreamItem.setOnClickListener(new ActionClickListener(view, 6));
                        }
                        KeymapStore.getInstance();

                        // The hybrid flag comes from a freshly loaded GlobalConfig rather than the
                        // container's globalConfig used further down.
                        boolean hybridMode = KeymapStore.loadGlobalConfig().hybridMode;
                        TextView textView = (TextView) view.findViewById(R.id.tvHybridStatus);
                        if (textView != null) {
                            textView.setText(hybridMode ? "ON" : "OFF");
                        }
                        // Unlike the live-stream receiver, this one is registered whether or not
                        // the hybrid item or its status text exists.
                        StatusReceiver hybridModeReceiver = new StatusReceiver(keymapContainer,view);
                        LocalBroadcastManager.getInstance(view.getContext()).registerReceiver(hybridModeReceiver, new IntentFilter("com.tortavio.master.HYBRID_MODE_STATUS_CHANGED"));
                        // Paired with an attach-state listener on the view in the same way as the
                        // live-stream receiver, but with code 0.
                        view.addOnAttachStateChangeListener(new AttachStateListener(0,hybridModeReceiver));
                        View hybridItem = view.findViewById(R.id.itemHybrid);
                        if ((LinearLayout) hybridItem != null) {
                            hybridItem.setOnClickListener(new ViewClickAction(4,keymapContainer,view));
                        }
                        View shortcutsItem = view.findViewById(R.id.itemShortcuts);
                        if ((LinearLayout) shortcutsItem != null) {
                            shortcutsItem.setOnClickListener(new ActionClickListener(view, 7));
                        }
                        View bootItem = view.findViewById(R.id.itemBoot);
                        if ((LinearLayout) bootItem != null) {
                            bootItem.setOnClickListener(new ViewClickAction(5, keymapContainer, view));
                        }
                        View settingsItem = view.findViewById(R.id.itemSettings);
                        if ((LinearLayout) settingsItem != null) {
                            settingsItem.setOnClickListener(new ActionClickListener(view, 8));
                        }
                        View arigramItem = view.findViewById(R.id.itemArigram);
                        if ((LinearLayout) arigramItem != null) {
                            arigramItem.setOnClickListener(new ActionClickListener(view, 9));
                        }
                        View permissionButton = view.findViewById(R.id.imgBtnPerm);
                        if ((ImageButton) permissionButton != null) {
                            permissionButton.setOnClickListener(new ActionClickListener(view, 10));
                        }
                        View aboutItem = view.findViewById(R.id.itemAbout);
                        if ((LinearLayout) aboutItem != null) {
                            aboutItem.setOnClickListener(new ActionClickListener(view, 5));
                        }
                        View dialogItem = view.findViewById(R.id.itemDialog);
                        if ((LinearLayout) dialogItem != null) {
                            // This listener is built from an action code alone, without a view or
                            // the container.
                            dialogItem.setOnClickListener(new FloatActionClickListener(4));
                        }
                        GlobalConfig globalConfig = keymapContainer.globalConfig;
                        // All the controls below are bound only when the container already holds a
                        // global config; each callback captures that same object so changes are
                        // written into it.
                        if (globalConfig != null) {
                            Shortcut globalToggleShortcut = globalConfig.globalToggleShortcut;
                            // The trailing 32 is passed unchanged to MappingViewBinder for both
                            // shortcut buttons.
                            MappingViewBinder.bindShortcutButton(view, R.id.btnGlobalToggle, globalToggleShortcut, false, null, new GlobalToggleShortcutCallback(globalConfig, view), 32);
                            Shortcut hideL6Shortcut = globalConfig.hideL6Shortcut;
                            MappingViewBinder.bindShortcutButton(view, R.id.btnHideAbl, hideL6Shortcut, false, null, new HideL6ShortcutCallback(globalConfig, view), 32);
                            // The mouse sensitivity slider spans 0.5 to 10.0, and the wheel slider
                            // below spans 0.2 to 2.8; each starts from the current config value.
                            MappingViewBinder.bindFloatSeekBar(view, R.id.sbMouseSens, R.id.tvMouseValue, 0.5f, 10.0f, globalConfig.virtualMouseSensitivity, new ConfigUpdateAction(globalConfig, 0));
                            MappingViewBinder.bindFloatSeekBar(view, R.id.sbWheelSens, R.id.tvWheelValue, 0.2f, 2.8f, globalConfig.scrollSensitivity, new ConfigUpdateAction(globalConfig, 1));
                            PollingRateLimit pollingRateLimit = globalConfig.pollingRateLimit;
                            // A missing polling rate falls back to Hz500 and is written back into
                            // the config, so later readers never see null.
                            if (pollingRateLimit == null) {
                                pollingRateLimit = PollingRateLimit.Hz500;
                            }
                            globalConfig.pollingRateLimit = pollingRateLimit;
                            // The spinner lists every PollingRateLimit constant, and its initial
                            // selection is the current rate's ordinal, so the order of the enum
                            // must match the order of the options.
                            MappingViewBinder.bindSpinner(view, R.id.spinnerPreviewOpacity, PollingRateLimit.values(), pollingRateLimit.ordinal(), new ConnectionHolder(view,1), new ConfigUpdateAction(globalConfig, 2), new GlobalConfigCallback(0, globalConfig));
                            Context labelContext = view.getContext();
                            // Labels default to shown when no preference has been stored.
                            boolean swLabelSwitch = LorbeDex.INSTANCE.getBoolean(labelContext, "isShowLabels", true);
                            MappingViewBinder.bindSwitchWithLayout(view, R.id.swLabelSwitch, R.id.layLabelOpacity, swLabelSwitch, new LabelSettingAction(0, keymapContainer, view));
                            Context opacityContext = view.getContext();
                            // The stored opacity is a fraction scaled by 100 for the slider, for
                            // example 0.75 becomes 75; the slider range runs from -1 to 100.
                            MappingViewBinder.bindFloatSeekBar(view, R.id.sbLabelOpacity, R.id.tvLabelOpacityValue, -1.0f, 100.0f, OverlayHelper.getLabelOpacity(opacityContext) * 100, new LabelSettingAction(1, keymapContainer, view));
                            MappingViewBinder.bindImageButtonClick(view, R.id.imgBtnTyping, R.string.about_section_title);
                        }
                    } else {
                        // An unknown layout gets no bindings, but the window is still resized
                        // below.
                        Log.e("FloatWindowManager", "Unknown layout ID: " + layoutId);
                    }
                }
            }
        }
        EasyFloat.Companion companion = EasyFloat.Companion;
        // The width is fixed at 360 dp, converted to pixels with the captured context, while the
        // height is the captured pixel value.
        int width = OverlayHelper.dpToPx(this.context, 360);
        // Runs on every invoke, including when creation failed or the view is null, so the window
        // tagged by tag is always moved and resized.
        companion.updateFloat(this.tag, this.offsetX, this.offsetY, width, this.height);
        return Unit.INSTANCE;
    }

}
