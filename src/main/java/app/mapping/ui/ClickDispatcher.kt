/*
 * Handles clicks for several screens through one View.OnClickListener: the integer kind picks a
 * branch, and that branch casts first, second and third to the types it needs. The caller must
 * therefore pass the values in the order that branch expects, or the cast throws a
 * ClassCastException when the user clicks. The branches switch the active mapping file and notify
 * CoreService, and open floating overlays for choosing a mapping type or confirming a scene.
 * Others expand, add or remove macro rotation states, submit a pairing code, or open a tutorial
 * link. The rest start sign-in or sign-up requests on the activity's view-model scope. Only the
 * four constructor fields are kept between clicks.
 */
package app.mapping.ui

import android.content.Intent
import android.os.Build
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.PopupWindow
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.cursor.CursorManager
import app.log.AppLogger
import app.overlay.ChangeMappingTypeRegistrar
import app.overlay.CursorPersistJob
import app.overlay.OverlayListInitializer
import app.overlay.ShortcutTriggerLambda
import app.tap.ui.ActionDispatcherExtra
import app.permission.BadgeTracker as BackpackScanner
import app.support.openUrlWithProxy
import app.permission.showToastById
import app.tls.AppUtils
import app.tls.Analytics
import app.mapping.LoginSuspend
import app.mapping.LoginUserInfoJob
import app.mapping.SimpleRequestJob
import app.macro.ui.MacroStateAdapter
import app.macro.ui.MappingKey
import app.macro.ui.MappingKeyGroup
import app.macro.ui.MappingType2
import app.macro.ui.SceneItemViewHolder
import app.macro.ui.FloatRegisterLambda
import app.macro.ui.SceneListAdapter
import com.google.android.material.textfield.TextInputEditText
import com.tortavio.base.mapping.SceneData
import com.tortavio.base.mapping.key.RotationState
import com.bravora.master.CoreService
import com.bravora.master.PairService
import com.bravora.master.PortalActivity
import com.bravora.master.SignInActivity
import com.bravora.master.SignUpActivity
import com.tortavio.master.utils.CustomExpandableListView
import com.tortavio.master.MappingManager
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.tortavio.base.mapping.Shortcut
import kotlin.jvm.internal.Ref

/**
 * Click listener shared by several screens; [kind] selects which handler runs
 * and [first], [second], [third] hold the values that handler needs.
 */
class ClickDispatcher(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : View.OnClickListener {

    /**
     * Fixes kind to 1 and keeps the arguments in order: the anchor view, the object ref and the
     * callback, which is what branch 1 casts them back to.
     */
    constructor(
        view: View,
        lazyHandle: Ref.ObjectRef<*>,
        action: Function2<*, *, *>
    ) : this(view, lazyHandle, action, 1)

    /**
     * Fixes kind to 7 and swaps the last two arguments, so the url is stored in second and the
     * activity in third, matching the casts in branch 7.
     */
    constructor(
        tracker: BackpackScanner,
        activity: PortalActivity,
        url: String
    ) : this(tracker, url, activity, 7)

    /**
     * The clicked view passed in is never read; every branch works only from the stored fields.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val filesAdapter = first as MappingFileItems
                val mapping = second as String
                val holder = third as MappingFileViewHolder
                MappingManager.getInstance()
                val pkg = filesAdapter.source as String
                // The rest of this branch runs only when activation succeeds; on false the click
                // has no effect at all.
                if (MappingManager.activateKeymap(pkg, mapping)) {
                    // Stores the chosen mapping on the adapter before refresh runs at the end of
                    // this block.
                    filesAdapter.frequencies = mapping
                    val context = holder.itemView.context
                    // A blank package skips only the service notice; the cursor update and list
                    // refresh below still run.
                    if (pkg.isBlank()) {
                        AppLogger.verbose("CoreService mapping file change ignored: empty package")
                    } else {
                        val running = AppUtils.isCoreServiceRunning(context)
                        // tryStartCoreService is called only when the service is not already
                        // running, because of short-circuit evaluation; if it is needed and fails,
                        // the notice is logged as deferred and no intent is sent.
                        if (!running && !AppUtils.tryStartCoreService(
                                context,
                                "mappingFileChanged:LocalMappingFilesAdapter"
                            )
                        ) {
                            AppLogger.verbose("CoreService mapping file change deferred: LocalMappingFilesAdapter")
                        } else {
                            // This path is reached either when the service was already running or
                            // when starting it succeeded; the logged running flag tells the two
                            // apart.
                            AppLogger.verbose("CoreService mapping file change: package=$pkg, reason=LocalMappingFilesAdapter, running=$running")
                            // The intent carries the package name and the reason under fixed extra
                            // keys, so the service can tell which package's mapping changed and
                            // why.
                            val intent = Intent(context, CoreService::class.java).apply {
                                action = "com.tortavio.master.action.MAPPING_FILE_CHANGED"
                                putExtra("extra_package_name", pkg)
                                if ("LocalMappingFilesAdapter".isNotBlank()) {
                                    putExtra("extra_reason", "LocalMappingFilesAdapter")
                                }
                            }
                            try {
                                // From API 26 a service that will run in the foreground is started
                                // with startForegroundService; older versions use startService.
                                // Any exception is caught and logged so the click never crashes
                                // the UI.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    ContextCompat.startForegroundService(context, intent)
                                } else {
                                    context.startService(intent)
                                }
                            } catch (e: Exception) {
                                AppLogger.error("Failed to start CoreService: ${e.message}")
                            }
                        }
                    }

                    // Runs on every successful activation, whether or not CoreService was notified
                    // above.
                    CursorManager.update(context, pkg, mapping)
                    filesAdapter.refresh()
                }
            }
            1 -> {
                val anchor = first as View
                val context = anchor.context
                // Wraps the anchor, the ref and the callback in the object the overlay uses when
                // the user picks a key; the callback receives the chosen Shortcut and
                // MappingType2.
                val trigger = ShortcutTriggerLambda(anchor, second as Ref.ObjectRef<*>, third as Function2<Shortcut, MappingType2, Unit>)
                @Suppress("UNCHECKED_CAST")
                GlobalScope.launch(block = CursorPersistJob(2, null) as suspend CoroutineScope.() -> Unit)
                // Builds five titled groups with 7, 8, 5, 6 and 8 keys. Each key holds an icon id,
                // a label, a MappingType2 and a shared flag. CameraStick, FreeLookStick, MobaStick
                // and MobaLStick appear in two groups each, so the same type can be picked from
                // more than one place.
                val groups = listOf(
                    MappingKeyGroup(
                        context.getString(2131886423),
                        listOf(
                            MappingKey(2131231031, context.getString(2131886246), MappingType2.Tap, shared = false),
                            MappingKey(2131231011, context.getString(2131886359), MappingType2.Dpad, shared = false),
                            MappingKey(2131231017, context.getString(2131886983), MappingType2.SimpleSwipe, shared = false),
                            MappingKey(2131231017, context.getString(2131887005), MappingType2.Swipe, shared = false),
                            MappingKey(2131230868, context.getString(2131887158), MappingType2.ZoomIo, shared = false),
                            MappingKey(2131231017, context.getString(2131886412), MappingType2.FourWaySwipe, shared = false),
                            MappingKey(2131231013, context.getString(2131886612), MappingType2.Macro, shared = false)
                        )
                    ),
                    MappingKeyGroup(
                        context.getString(2131886420),
                        listOf(
                            MappingKey(2131231011, context.getString(2131886355), MappingType2.GamepadDpad, shared = false),
                            MappingKey(2131231028, context.getString(2131886680), MappingType2.MovementStick, shared = false),
                            MappingKey(2131231028, context.getString(2131886219), MappingType2.CameraStick, shared = false),
                            MappingKey(2131231028, context.getString(2131886415), MappingType2.FreeLookStick, shared = false),
                            MappingKey(2131230860, context.getString(2131886421), MappingType2.RecoilForGamepad, shared = false),
                            MappingKey(2131231028, context.getString(2131886669), MappingType2.MobaStick, shared = false),
                            MappingKey(2131231028, context.getString(2131886665), MappingType2.MobaLStick, shared = false),
                            MappingKey(2131231031, context.getString(2131886994), MappingType2.StickMouse, shared = true)
                        )
                    ),
                    MappingKeyGroup(
                        context.getString(2131886966),
                        listOf(
                            MappingKey(2131230989, context.getString(2131886140), MappingType2.Aiming, shared = true),
                            MappingKey(2131231009, context.getString(2131886414), MappingType2.FreeLook, shared = false),
                            MappingKey(2131231028, context.getString(2131886219), MappingType2.CameraStick, shared = false),
                            MappingKey(2131231028, context.getString(2131886415), MappingType2.FreeLookStick, shared = false),
                            MappingKey(2131230860, context.getString(2131886894), MappingType2.Recoil, shared = false)
                        )
                    ),
                    MappingKeyGroup(
                        context.getString(2131886664),
                        listOf(
                            MappingKey(2131231021, context.getString(2131886920), MappingType2.RightButtonMove, shared = false),
                            MappingKey(2131231017, context.getString(2131886670), MappingType2.Moba, shared = false),
                            MappingKey(2131231028, context.getString(2131886669), MappingType2.MobaStick, shared = false),
                            MappingKey(2131231028, context.getString(2131886665), MappingType2.MobaLStick, shared = false),
                            MappingKey(2131230995, context.getString(2131886662), MappingType2.MobaCancel, shared = false),
                            MappingKey(2131231011, context.getString(2131886663), MappingType2.MobaDpad, shared = false)
                        )
                    ),
                    MappingKeyGroup(
                        context.getString(2131886623),
                        listOf(
                            MappingKey(
                                2131230848,
                                context.getString(2131886795),
                                MappingType2.TapAndAimOff,
                                shared = true
                            ),
                            MappingKey(
                                2131230849,
                                context.getString(2131886247),
                                MappingType2.TapAndAimOn,
                                shared = true
                            ),
                            MappingKey(
                                2131230848,
                                context.getString(2131886162),
                                MappingType2.BackpackPro,
                                shared = true
                            ),
                            MappingKey(
                                2131231011,
                                context.getString(2131886797),
                                MappingType2.TapAndVirtualMouseOn,
                                shared = true
                            ),
                            MappingKey(
                                2131231021,
                                context.getString(2131887054),
                                MappingType2.TmpMouse,
                                shared = true
                            ),
                            MappingKey(
                                2131230853,
                                context.getString(2131886360),
                                MappingType2.DrivePro,
                                shared = true
                            ),
                            MappingKey(
                                2131230855,
                                context.getString(2131886588),
                                MappingType2.LongPress,
                                shared = true
                            ),
                            MappingKey(
                                2131230861,
                                context.getString(2131886924),
                                MappingType2.OrderTap,
                                shared = true
                            )
                        )
                    )
                )
                // Shows the list as a full-screen, non-draggable float with no animation, using
                // the BACKGROUND show pattern. The tag names this float so it can be looked up or
                // dismissed by tag, and the registrar receives its lifecycle callbacks.
                EasyFloat.with(context)
                    .setLayout(2131492963, OverlayListInitializer(groups, trigger, context))
                    .setDragEnable(false)
                    .setAnimator(null)
                    .setImmersionStatusBar(true)
                    .setLocation(0, 0)
                    .setMatchParent(true, true)
                    .setShowPattern(ShowPattern.BACKGROUND)
                    .setTag("L6ChangeMappingType")
                    .registerCallback(ChangeMappingTypeRegistrar(context))
                    .show()
            }
            2 -> {
                // Toggle expand/collapse for the clicked RotationState
                val adapter = this.first as MacroStateAdapter
                // The clicked state is looked up in the adapter's list, so the group index follows
                // the list order used by the expandable list.
                val clicked = this.second as RotationState
                // indexOf uses equals and gives -1 when the state is no longer in the list; the
                // check below then makes the click do nothing.
                val groupPos = adapter.states.indexOf(clicked)
                val elv = this.third as ExpandableListView?
                if (elv != null && groupPos >= 0) {
                    if (elv.isGroupExpanded(groupPos)) {
                        elv.collapseGroup(groupPos)
                    } else {
                        // The second argument asks for the expansion to be animated.
                        elv.expandGroup(groupPos, true)
                    }
                }
            }
            3 -> {
                // The caller's closure performs the actual removal; the steps after it only
                // publish the result.
                val onRemove = first as () -> Unit
                val adapter = second as MacroStateAdapter
                val popupWindow = third as PopupWindow
                onRemove.invoke()
                // The adapter is notified only after the removal, so the list redraws without the
                // item. The listener then receives the updated states list, and the popup closes
                // last.
                adapter.notifyDataSetChanged()
                adapter.listener.invoke(adapter.states)
                popupWindow.dismiss()
            }
            4 -> {
                // Opens a full-screen confirmation float for this scene. FloatRegisterLambda
                // receives the list adapter and scene so its callbacks can act on them once the
                // float is shown.
                val holder = first as SceneItemViewHolder
                val listAdapter = second as SceneListAdapter
                val sceneData = third as SceneData
                val context = holder.editButton.context
                EasyFloat.with(context)
                    .setLayout(2131492920)
                    .setDragEnable(false)
                    .setLocation(0, 0)
                    .setMatchParent(true, true)
                    .setAnimator(null)
                    .setImmersionStatusBar(true)
                    .setShowPattern(ShowPattern.BACKGROUND)
                    .setTag("L6Confirmation")
                    .registerCallback(FloatRegisterLambda(context, listAdapter, sceneData))
                    .show()
            }
            5 -> {
                val adapter = first as MacroStateAdapter
                val triggerView = second as android.view.View
                val elv = third as CustomExpandableListView

                // The new state's name is derived from the states already present, so it depends
                // on the current list contents.
                val newState  = RotationState(ActionDispatcherExtra.newStateName(triggerView.context, adapter.states))
                adapter.states.add(newState)
                adapter.notifyDataSetChanged()
                adapter.listener.invoke(adapter.states)

                // The state was appended, so it sits at the last index. For example, with three
                // states it lands at 3. It is expanded after notifyDataSetChanged so that the
                // group already exists in the list.
                val groupPos = adapter.states.size - 1
                elv.expandGroup(groupPos)
            }
            6 -> {
                // first holds the code text, which must be exactly 6 characters; second holds the
                // numeric field used as the port.
                val editText  = first as android.widget.EditText
                val pairCodeEdit  = second as android.widget.EditText
                val appPairService = third as PairService

                // isDigitsOnly returns true for empty text, so the length check is what rejects an
                // empty field. Letters or a wrong code length fall through to the second toast.
                if (editText.text != null &&
                    editText.text.length == 6 &&
                    pairCodeEdit.text != null &&
                    android.text.TextUtils.isDigitsOnly(pairCodeEdit.text) &&
                    pairCodeEdit.text.length > 0
                ) {
                    // toIntOrNull returns null for digit strings too large for Int, so they become
                    // -1. For example, "99999999999" gives -1 and "70000" gives 70000, and both
                    // fail the range check and show the first toast. A leading zero is accepted:
                    // "08080" parses to 8080.
                    val port = pairCodeEdit.text.toString().toIntOrNull() ?: -1
                    if (port in 0..65535) {
                        // The pairing flag is set before the request starts, and the click is
                        // reported to Analytics with the service's stat map only on this accepted
                        // path.
                        appPairService.pairing = true
                        appPairService.viewModel.pairingManager
                            .pair(port, editText.text.toString())
                        Analytics.report(
                            appPairService,
                            "pairFloat",
                            "pair_click",
                            appPairService.statMap as Map<String, *>
                        )
                    } else {
                        android.widget.Toast.makeText(
                            appPairService,
                            appPairService.getString(2131886865),
                            android.widget.Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    android.widget.Toast.makeText(
                        appPairService,
                        appPairService.getString(2131887156),
                        android.widget.Toast.LENGTH_SHORT
                    ).show()
                }
            }
            7 -> {
                val tracker = first as BackpackScanner
                val url = second as String
                val host = third as PortalActivity

                // The tutorial entry is marked read before the link opens, whether or not opening
                // the link succeeds.
                tracker.markRead("video_tutorial")
                openUrlWithProxy(host, url)
            }
            8 -> {
                val phoneInput = first as TextInputEditText
                val activity = second as SignInActivity
                val sendCodeButton = third as Button

                // The text must be non-empty and match the platform's email address pattern;
                // otherwise only a toast is shown.
                val phone = phoneInput.text.toString()
                if (phone.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(phone).matches()) {
                    val viewModel = activity.viewModel
                    // The request runs in viewModelScope, so it is cancelled if the view model is
                    // cleared. The send button is disabled right after launching, and this branch
                    // never re-enables it.
                    viewModel.viewModelScope.launch(block = SimpleRequestJob(viewModel, activity, phone, null))
                    sendCodeButton.isEnabled = false
                } else {
                    Toast.makeText(activity, 2131886490, Toast.LENGTH_SHORT).show()
                }
            }
            9 -> {
                val activity = first as SignInActivity
                val codeInput = second as TextInputEditText
                val passwordInput = third as TextInputEditText
                // When the agreement is shown it must be ticked; otherwise a toast appears and
                // nothing else runs.
                if (activity.showAgreement && !activity.agreeCheckBox.isChecked) {
                    showToastById(activity, 2131886843)
                    return
                }
                // Visibility 0 is View.VISIBLE, so the password layout being visible selects
                // password login; any other visibility falls back to the email and
                // verification-code login.
                if (activity.passwordLoginLayout.visibility == 0) {
                    val phone = codeInput.text.toString()
                    val password = passwordInput.text.toString()
                    // Buttons are disabled before the request is launched, so a second tap cannot
                    // start another login; this branch never re-enables them.
                    activity.setButtonsEnabled(false)
                    val viewModel = activity.viewModel
                    viewModel.viewModelScope.launch(block = LoginSuspend(null, activity, viewModel, phone, password))
                } else {
                    val phone = activity.emailInput.text.toString()
                    val code = activity.verificationCodeInput.text.toString()
                    // The code path reads its inputs from the activity's own fields rather than
                    // from the stored second and third values.
                    activity.setButtonsEnabled(false)
                    activity.viewModel.submitCredentials(activity, phone, code)
                }
            }
            else -> {
                // Every kind outside 0 to 9 ends up here, so a sign-up dispatcher can use any such
                // value, and an unexpected kind is treated as sign-up.
                val self = first as SignUpActivity
                val phoneInput = second as TextInputEditText
                val passwordInput = third as TextInputEditText
                // Same agreement gate as the sign-in branch, keyed on this activity's
                // agreementRequired flag.
                if (self.agreementRequired && !self.agreeCheckBox.isChecked) {
                    showToastById(self, 2131886843)
                    return
                }
                // A visible password layout (visibility 0) selects the job-based sign-up;
                // otherwise the email and code are submitted through the view model.
                if (self.passwordSignUpLayout.visibility == 0) {
                    val phone = phoneInput.text.toString()
                    val code = passwordInput.text.toString()
                    // The sign-up button is disabled on both paths before the request starts, and
                    // this branch does not re-enable it.
                    self.signUpButton.isEnabled = false
                    val viewModel = self.viewModel
                    viewModel.viewModelScope.launch(block = LoginUserInfoJob(null, self, viewModel, phone, code))
                } else {
                    val email = self.emailInput.text.toString()
                    val code = self.verificationCodeInput.text.toString()
                    self.signUpButton.isEnabled = false
                    val viewModel = self.viewModel
                    viewModel.submitCredentials(self, email, code)
                }
            }
        }
    }
}
