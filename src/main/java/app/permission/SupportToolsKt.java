/*
 * Static helpers shared by the app's screens: collecting and zipping logs, showing toasts,
 * snackbars and dialogs, and launching URLs, web pages, settings screens, a restart and the core
 * service. saveLogcat writes a logcat dump that zipLogFiles packs with log.txt, err.txt,
 * dump.hprof, filter-matched files and the devices and keymaps folders through addFileToZip and
 * addDirectoryToZip, then deletes the dump. The message helpers end in showToast, which switches
 * to a floating toast during a live stream when overlay drawing is allowed. Two instance methods
 * lazily create shared BadgeTracker instances under a lock.
 */
package app.permission;


import app.ads.DialogClickListener;

import app.overlay.ActionClickListener2;
import app.overlay.FloatToast;

import app.livestream.LiveStreamController;

import app.bridge2.ViewServiceHelper;

import app.log.AppLogger;

import com.google.android.material.snackbar.Snackbar;

import app.ui.ContextRunnable;

import androidx.core.content.ContextCompat;

import app.tls.AppUtils;

import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.text.StringsKt;

import androidx.appcompat.app.AlertDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.internal.measurement.SwipeDirectionCallback;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.bravora.master.CoreService;
import com.bravora.master.L6App;
import com.bravora.master.R;
import com.bravora.master.WebViewActivity;
import com.bravora.master.CrashFileFilter2;
import com.bravora.master.DialogDismissListener;
import com.bravora.master.MappingSaveClickListener;
import com.tortavio.master.models.ClientInfoProvider;
import com.tortavio.master.models.data.DeviceInfo;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class SupportToolsKt {
    /**
     * Recursively adds every readable regular file below file, naming each entry by the prefix str
     * plus its relative path joined with slashes, e.g. file a/b.json inside the keymaps folder
     * becomes keymaps/a/b.json. A null directory, or one that cannot be listed, adds nothing;
     * empty subdirectories produce no entries and unreadable files are skipped without notice.
     */
    public static void addDirectoryToZip(File file, String str, ZipOutputStream zipOutputStream) throws IOException {
        File[] listFiles;
        if (file == null || (listFiles = file.listFiles()) == null) {
            return;
        }
        for (File file2 : listFiles) {
            if (file2.isDirectory()) {
                StringBuilder sb = new StringBuilder();
                sb.append(str);
                sb.append("/");
                sb.append(file2.getName());
                // The prefix grows by one segment per level, so nested folders keep their relative
                // layout inside the archive.
                addDirectoryToZip(file2, sb.toString(), zipOutputStream);
            } else if (file2.canRead()) {
                zipOutputStream.putNextEntry(new ZipEntry(str + "/" + file2.getName()));
                FileInputStream fileInputStream = new FileInputStream(file2);
                try {
                    ByteStreamsKt.copyTo(fileInputStream, zipOutputStream, 1024);
                } catch (Throwable th) {
                    CommonUtils.closeFinally(fileInputStream, th);
                    throw th;
                }
                fileInputStream.close();
                zipOutputStream.closeEntry();
            }
        }
    }

    /**
     * Writes one file as a top-level entry named by its bare file name, copying in 1 KB chunks. If
     * an entry with that name already exists, ZipOutputStream throws a ZipException, which
     * propagates to the caller.
     */
    public static void addFileToZip(File file, ZipOutputStream zipOutputStream) throws IOException {
        zipOutputStream.putNextEntry(new ZipEntry(file.getName()));
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            ByteStreamsKt.copyTo(fileInputStream, zipOutputStream, 1024);
        } catch (Throwable th) {
            CommonUtils.closeFinally(fileInputStream, th);
            throw th;
        }
        fileInputStream.close();
        zipOutputStream.closeEntry();
    }

    /**
     * Deletes files in the external log folder whose names end in .txt, .zip, .crash or .hprof and
     * shows the history-deleted toast only if at least one delete succeeded. With no external
     * files directory, an unlistable folder or nothing deleted, it shows nothing.
     */
    public static void deleteOldLogFiles(Context context) {
        File[] listFiles;
        File externalFilesDir = context.getExternalFilesDir("log");
        if (externalFilesDir == null) {
            return;
        }
        int i = 0;
        if ((listFiles = externalFilesDir.listFiles()) != null) {
            int i2 = 0;
            for (File file : listFiles) {
                // Suffixes are matched case-sensitively, so a file named LOG.TXT is kept;
                // subfolders are not searched.
                if (file.getName().endsWith(".txt") || file.getName().endsWith(".zip") || file.getName().endsWith(".crash") || file.getName().endsWith(".hprof")) {
                    if (file.delete()) {
                        i2++;
                    }
                }
            }
            i = i2;
        }
        if (i > 0) {
            ExecutorService executorService = BackgroundExecutors.executor;
            showToastById(context, R.string.history_deleted);
        }
    }

    /**
     * Dumps the current logcat buffer to a new file in the external log folder, clears the buffer
     * and returns the archive built by zipLogFiles. Returns null when external storage is
     * unavailable, when the dump file does not exist afterwards (after a failure toast), or on
     * IOException or InterruptedException; an IOException raised while zipping lands in the same
     * handler and also yields null.
     */
    public static File saveLogcat(Context context) {
        String appendAll;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        File externalFilesDir = context.getExternalFilesDir("log");
        if (externalFilesDir == null) {
            return null;
        }
        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }
        String str = Build.MODEL;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "MODEL");
        Pattern compile = Pattern.compile("[^A-Za-z0-9]");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        // Every character outside A-Z, a-z and 0-9 becomes an underscore, e.g. model "AB-1 X"
        // gives "AB_1_X", so the file name holds no spaces or slashes.
        String replaceAll = compile.matcher(str).replaceAll("_");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
        int i = Build.VERSION.SDK_INT;
        String format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // The name joins the logcat_ prefix, the sanitized model, a fixed label, the API level, a
        // second-resolution timestamp and the .txt extension.
        appendAll = SwipeDirectionCallback.appendAll(new StringBuilder("logcat_").append(replaceAll).append("_0.4.1220_API").append(i).append("_"), format, ".txt");
        File file = new File(externalFilesDir, appendAll);
        try {
            // waitFor blocks the calling thread until logcat has finished writing, so the
            // existence check below sees the completed dump.
            Runtime.getRuntime().exec("logcat -d -f " + file.getAbsolutePath()).waitFor();
            // The clear is started only after the dump finished and is not awaited, so the next
            // save begins from entries logged after this one.
            Runtime.getRuntime().exec("logcat -c");
            if (file.exists()) {
                return zipLogFiles(context, file);
            }
            ExecutorService executorService = BackgroundExecutors.executor;
            showToastById(context, R.string.save_logcat_failed);
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (InterruptedException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    // Candidate intents for opening developer options; the flag marks generic fallbacks.
    public static List developmentSettingsIntents() {
        // Entries run from the most specific target to the broadest: the standard
        // developer-settings action, three explicit Settings component names, an alternative
        // action string, and finally device info and the main settings screen, which carry TRUE.
        Pair[] pairs = new Pair[7];
        Intent intent = new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
        Boolean bool = Boolean.FALSE;
        pairs[0] = new Pair(intent, bool);
        Intent intent2 = new Intent();
        intent2.setComponent(new ComponentName("com.android.settings", "com.android.settings.DevelopmentSettings"));
        intent2.setAction("android.intent.action.VIEW");
        pairs[1] = new Pair(intent2, bool);
        Intent intent3 = new Intent();
        intent3.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DevelopmentSettingsActivity"));
        pairs[2] = new Pair(intent3, bool);
        Intent intent4 = new Intent();
        intent4.setComponent(new ComponentName("com.android.settings", "com.android.settings.DevelopmentSettingsDashboardActivity"));
        pairs[3] = new Pair(intent4, bool);
        pairs[4] = new Pair(new Intent("com.android.settings.APPLICATION_DEVELOPMENT_SETTINGS"), bool);
        Boolean bool2 = Boolean.TRUE;
        pairs[5] = new Pair(new Intent("android.settings.DEVICE_INFO_SETTINGS"), bool2);
        pairs[6] = new Pair(new Intent("android.settings.SETTINGS"), bool2);
        return CollectionsKt.listOf(pairs);
    }

    /**
     * Builds a SettingsLaunchRunnable from i and the context and runs it directly when already on
     * the main thread, otherwise posts it to a new main-looper Handler, so it executes on the UI
     * thread in both cases; when posted, it runs after this method has returned.
     */
    public static void runOnMainThread(Context context, int i) {
        SettingsLaunchRunnable runnable = new SettingsLaunchRunnable(i, 1, context);
        if (kotlin.jvm.internal.Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * Resolves the string resource to a URL and delegates to openUrl; an unknown id makes
     * getString throw Resources.NotFoundException before any launch.
     */
    public static void openUrlById(Context context, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getString(i);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        openUrl(context, string);
    }

    /**
     * Asks the system for any activity able to view the parsed URI; when none exists, the
     * ActivityNotFoundException is swallowed and a long toast reports that no compatible app is
     * installed.
     */
    public static void openUrl(Context context, String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "url");
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(context, context.getString(R.string.no_compatible_software), 1).show();
        }
    }

    // Every caller hands the page's title first and its address second.
    public static void openWebView(Context context, String str2, String str) {
        // Only the URL is null-checked; the title is put into its extra exactly as given, null
        // included.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "url");
        Intent intent = new Intent(context, (Class<?>) WebViewActivity.class);
        intent.putExtra("url", str);
        intent.putExtra("title", str2);
        context.startActivity(intent);
    }

    /**
     * Starts the launch activity as the root of a fresh task and then ends the process at once
     * with exit(0), so code after this call does not run. When the package has no launch intent,
     * makeRestartActivityTask receives a null component.
     */
    public static void restartApp(Context context) {
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        context.startActivity(Intent.makeRestartActivityTask(launchIntentForPackage != null ? launchIntentForPackage.getComponent() : null));
        Runtime.getRuntime().exit(0);
    }

    /**
     * Sends action str to CoreService, with reason str2 and optional extras. If the service is not
     * running and AppUtils.canStartCoreService rejects the tag sendAction:<action>:<reason>, the
     * request is logged as deferred and false is returned. Otherwise it returns true once the
     * start call returns normally and false when that call throws.
     */
    public static boolean sendCoreServiceAction(Context context, String str, String str2, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        boolean g = AppUtils.isCoreServiceRunning(context);
        if (!g && !AppUtils.canStartCoreService(context, "sendAction:" + str + ":" + str2)) {
            AppLogger.info("CoreService sendAction deferred: ".concat(str));
            return false;
        }
        AppLogger.info("CoreService sendAction: " + str + ", reason=" + str2 + ", running=" + g);
        Intent intent = new Intent(context, CoreService.class);
        intent.setAction(str);
        // A blank reason, empty or whitespace only, adds no extra_reason; str2 itself must not be
        // null.
        if (!StringsKt.isBlank(str2)) {
            intent.putExtra("extra_reason", str2);
        }
        if (bundle != null) {
            // Caller extras are merged after extra_reason, so a bundle carrying that same key
            // overrides the reason.
            intent.putExtras(bundle);
        }
        try {
            // From API 26 the intent goes through startForegroundService, which requires the
            // service to call startForeground within the system's time limit; older releases use a
            // plain startService.
            if (Build.VERSION.SDK_INT >= 26) {
                ContextCompat.startForegroundService(context, intent);
            } else {
                context.startService(intent);
            }
            return true;
        } catch (Exception e) {
            AppLogger.error("Failed to start CoreService: " + e.getMessage());
            return false;
        }
    }

    /**
     * Shows a title and message with a positive button labelled by repair_stargazing, whose
     * DialogClickListener is built with 3 and action, and a cancel button with no listener, which
     * only closes the dialog.
     */
    public static void showConfirmDialog(Activity activity, String str, String str2, Function0 action) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "msg");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        AlertDialog.Builder params = alertDialogBuilder;
        params.setTitle(str);
        params.setMessage(str2);
        alertDialogBuilder.setPositiveButton(R.string.repair_stargazing, new DialogClickListener(3, action));
        alertDialogBuilder.setNegativeButton(R.string.cancel, null);
        alertDialogBuilder.create().show();
    }

    /**
     * Shows a short Material snackbar hosted by the nearest suitable ancestor. Throws
     * IllegalArgumentException when none exists.
     */
    public static void showSnackbar(View view, String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "container");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "message");
        // Style attributes below are read through this themed wrapper rather than the view's own
        // theme.
        Context context = new ContextThemeWrapper(view.getContext(), R.style.Widget_Material3_Snackbar);
        int[] iArr = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};
        ViewGroup viewGroup = null;
        View view2 = view;
        // Walk up to a CoordinatorLayout, or the content frame, to host the bar
        do {
            if (view2 instanceof CoordinatorLayout) {
                viewGroup = (ViewGroup) view2;
                break;
            } else if (view2 instanceof FrameLayout) {
                // A FrameLayout with this id ends the search at once; any other FrameLayout is
                // only remembered, so the outermost such FrameLayout becomes the host if no
                // CoordinatorLayout or matching id is met. E.g. a view inside FrameLayout A inside
                // FrameLayout B, neither matching, is hosted by B.
                if (view2.getId() == 16908290) {
                    viewGroup = (ViewGroup) view2;
                    break;
                } else {
                    viewGroup = (ViewGroup) view2;
                }
            }
            ViewParent parent = view2.getParent();
            // A parent that is not a View, such as the view hierarchy's root, ends the walk.
            view2 = parent instanceof View ? (View) parent : null;
        } while (view2 != null);
        if (viewGroup == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        LayoutInflater from = LayoutInflater.from(context);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(iArr);
        // -1 means the attribute did not resolve; if either is missing, the plain snackbar layout
        // is chosen over the include variant.
        int resourceId = obtainStyledAttributes.getResourceId(0, -1);
        int resourceId2 = obtainStyledAttributes.getResourceId(1, -1);
        obtainStyledAttributes.recycle();
        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) from.inflate((resourceId == -1 || resourceId2 == -1) ? R.layout.mtrl_layout_snackbar : R.layout.mtrl_layout_snackbar_include, viewGroup, false);
        Snackbar snackbar = Snackbar.make(context, viewGroup, str, Snackbar.LENGTH_SHORT);
        ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getMessageView().setText(str);
        snackbar.setDuration(Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    /**
     * Looks up the string and forwards it to showToast, so resource messages get the same
     * live-stream handling; an unknown id throws Resources.NotFoundException before anything is
     * shown.
     */
    public static void showToastById(Context context, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getString(i);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        showToast(context, string);
    }

    /**
     * Shows message as a short toast, or as a floating toast when a live stream is active and
     * overlay drawing is permitted; an empty message shows nothing. A failure while reading the
     * stream state or the overlay permission is logged and leaves z false, so the plain toast is
     * used.
     */
    public static void showToast(Context context, String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "message");
        if (str.length() == 0) {
            return;
        }
        boolean z = false;
        try {
            // Any nonzero state counts as streaming, and only then is the overlay permission
            // checked.
            if (LiveStreamController.getLiveStreamState(context) != 0) {
                try {
                    z = Settings.canDrawOverlays(context);
                } catch (Throwable th) {
                    AppLogger.warn("canDrawOverlays check failed", th);
                }
            }
        } catch (Throwable th2) {
            AppLogger.warn("showToast could not read live stream state", th2);
        }
        // While streaming with overlay permission, use the floating toast instead
        if (z) {
            Handler handler = FloatToast.handler;
            if (str.length() == 0) {
                return;
            }
            // On the main thread the floating toast is shown immediately; from any other thread it
            // is posted to FloatToast's handler as a ContextRunnable built with 5 and the message.
            if (kotlin.jvm.internal.Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                FloatToast.show(context, str);
                return;
            }
            FloatToast.handler.post(new ContextRunnable(context, 5, str));
            return;
        }
        // This branch calls Toast.makeText on the caller's own thread, which must have a Looper;
        // unlike the floating branch, it does not switch to the main thread.
        Toast.makeText(context, str, 0).show();
    }

    /**
     * Shows the dialog_f layout asking the user to turn on developer options. The container is
     * made transparent so the dialog window's background shows through; the negative button gets a
     * DialogDismissListener built with 3, and the positive button, when found, a
     * DialogActionClickListener built with 0.
     */
    public static void showDeveloperOptionsPrompt(Activity activity) {
        ExecutorService executorService = BackgroundExecutors.executor;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "context");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_f, (ViewGroup) null);
        alertDialogBuilder.setView(inflate);
        // The dialog is created before any button is wired because both listeners are constructed
        // with it.
        AlertDialog dialog = alertDialogBuilder.create();
        ((LinearLayout) inflate.findViewById(R.id.dialog_i)).setBackgroundColor(0);
        ((TextView) inflate.findViewById(R.id.dialog_title)).setText(activity.getString(R.string.developer_option_required));
        ((Button) inflate.findViewById(R.id.negative_button)).setOnClickListener(new DialogDismissListener(dialog, 3));
        ((Button) inflate.findViewById(R.id.negative_button)).setText(activity.getString(R.string.cancel));
        Button positiveButton = (Button) inflate.findViewById(R.id.positive_button);
        if (positiveButton != null) {
            positiveButton.setOnClickListener(new DialogActionClickListener(activity, dialog, 0));
        }
        ((Button) inflate.findViewById(R.id.positive_button)).setText(activity.getString(R.string.enable_developer_mode));
        dialog.show();
    }

    /**
     * Opens a feedback dialog whose window is 90% of the screen width, e.g. 972 px on a 1080 px
     * display, truncated to an int, with height wrapping its content and the background dimmed by
     * half. Cancel gets an ActionClickListener2 built with 9; confirm gets a
     * MappingSaveClickListener holding the input field, the button, the context, the dialog, str,
     * a device tag and file.
     */
    public static void showFeedbackDialog(Context context, String str, File file) {
        Dialog dialog = new Dialog(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_feedback, (ViewGroup) null);
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.bg_dialog_button);
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.9d), -2);
            window.setDimAmount(0.5f);
        }
        EditText editText = (EditText) inflate.findViewById(R.id.dialog_lin_feedback_input);
        Button button = (Button) inflate.findViewById(R.id.confirm_btn);
        Button button2 = (Button) inflate.findViewById(R.id.cancel_btn);
        ClientInfoProvider.INSTANCE.getClass();
        DeviceInfo deviceInfo = ClientInfoProvider.deviceInfo;
        // The device tag starts from the getBd value of ClientInfoProvider's DeviceInfo with
        // non-alphanumerics turned into underscores, or Unknown when there is no DeviceInfo or no
        // value, then adds the SDK level and a fixed label, e.g. "A-B" on API 33 gives A_B_33_
        // followed by that label.
        String bd = deviceInfo != null ? deviceInfo.getBd() : null;
        if (bd != null) {
            Pattern compile = Pattern.compile("[^A-Za-z0-9]");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
            bd = compile.matcher(bd).replaceAll("_");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bd, "replaceAll(...)");
        } else {
            bd = "Unknown";
        }
        String str2 = bd + "_" + Build.VERSION.SDK_INT + "_0.4.1220";
        editText.setHint(context.getString(R.string.say_what_you_want));
        button2.setOnClickListener(new ActionClickListener2(9, dialog));
        button.setOnClickListener(new MappingSaveClickListener(editText, button, context, dialog, str, str2, file));
        dialog.show();
    }

    /** Tells a signed-out user that this needs an account; Sign in opens the sign-in screen. */
    public static void showLoginPrompt(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.sign_in_required);
        // The click starts the sign-in screen from the activity; AlertDialog closes itself after
        // any button click.
        builder.setPositiveButton(R.string.sign_in, (dialog, which) -> activity.startActivity(new android.content.Intent(activity, com.bravora.master.SignInActivity.class)));
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    /**
     * Shows the same prompt as showLoginPrompt under a second name.
     */
    public static void showSignInPrompt(Activity activity) {
        showLoginPrompt(activity);
    }

    /**
     * Routed through showToastById, so a resource message also switches to the floating toast
     * during a live stream.
     */
    public static void showMessageRes(Context context, int resId) {
        showToastById(context, resId);
    }

    /**
     * Same as showToast, including skipping an empty message.
     */
    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    /** A text (terms, privacy policy) in a dialog with a title and a close button. */
    public static void showTextDialog(Context context, String title, String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(text);
        // The done button has no listener and only closes the dialog.
        builder.setPositiveButton(R.string.done, null);
        builder.create().show();
    }

    /** The help page (how to use). */
    public static void openPage(Context context) {
        openUrlById(context, R.string.how_to_use_lwj6_url);
    }

    public static void openLink(Context context, int resId) {
        openUrlById(context, resId);
    }

    /**
     * Overload of showMessage by resource id; it behaves exactly like showMessageRes.
     */
    public static void showMessage(Context context, int resId) {
        showToastById(context, resId);
    }

    /** The customer-service contact (the notice dialog). */
    public static void openSupport(Context context) {
        // The context is cast to Activity before the dialog is built, so any other Context throws
        // ClassCastException.
        showNoticeDialog((Activity) context);
    }

    /**
     * Builds the dialog content in code: a vertical layout holding the me text above the
     * customer-service image, with padding converted from dp by screen density and truncated to
     * whole pixels, e.g. at density 2.0 the sides get 48 px, the top 16 px and the image 32 px
     * above it.
     */
    public static void showNoticeDialog(Activity activity) {
        float f = activity.getResources().getDisplayMetrics().density;
        int i = (int) (24 * f);
        int i2 = (int) (8 * f);
        int i3 = (int) (16 * f);
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(1);
        linearLayout.setPadding(i, i2, i, 0);
        TextView textView = new TextView(activity);
        textView.setText(R.string.me);
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(R.drawable.ic_wechat_service);
        imageView.setAdjustViewBounds(true);
        imageView.setContentDescription(activity.getString(R.string.wechat_customer_service));
        imageView.setPadding(0, i3, 0, 0);
        linearLayout.addView(textView);
        linearLayout.addView(imageView);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle(R.string.wechat_customer_service);
        AlertDialog.Builder params = alertDialogBuilder;
        params.setView(linearLayout);
        // Save and recognize share one listener class, told apart by 0 for save and 1 for
        // recognize; done has no listener and only closes the dialog.
        alertDialogBuilder.setPositiveButton(R.string.save_qr, new WechatServiceClickListener(activity, 0));
        WechatServiceClickListener recognizeListener = new WechatServiceClickListener(activity, 1);
        params.setNeutralButton(R.string.recognize, recognizeListener);
        alertDialogBuilder.setNegativeButton(R.string.done, null);
        alertDialogBuilder.create().show();
    }

    /**
     * When BackgroundExecutors.cachedTargetId is zero or more, it is handed straight to
     * runOnMainThread. Otherwise only the caller whose compareAndSet flips probeInFlight from
     * false to true submits a background ContextRunnable built with the package manager, 14 and
     * the context; while the flag stays set, every other caller is logged and opens nothing.
     */
    public static void openDevelopmentSettings(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        int i = BackgroundExecutors.cachedTargetId;
        if (i >= 0) {
            runOnMainThread(context, i);
        } else if (BackgroundExecutors.probeInFlight.compareAndSet(false, true)) {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            BackgroundExecutors.executor.execute(new ContextRunnable(packageManager, 14, context));
        } else {
            AppLogger.info("startDevelopmentSettingsActivity skipped: probe already in flight");
        }
    }

    /**
     * Uses the same dialog_f layout as showDeveloperOptionsPrompt but with the how-to title, a
     * done button dismissing via DialogDismissListener built with 4, and a positive button wired
     * to DialogActionClickListener built with 1.
     */
    public static void showDeveloperOptionsHelp(Activity activity) {
        ExecutorService executorService = BackgroundExecutors.executor;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_f, (ViewGroup) null);
        alertDialogBuilder.setView(inflate);
        AlertDialog dialog = alertDialogBuilder.create();
        ((LinearLayout) inflate.findViewById(R.id.dialog_i)).setBackgroundColor(0);
        ((TextView) inflate.findViewById(R.id.dialog_title)).setText(activity.getString(R.string.how_to_enable_develop));
        ((Button) inflate.findViewById(R.id.negative_button)).setOnClickListener(new DialogDismissListener(dialog, 4));
        ((Button) inflate.findViewById(R.id.negative_button)).setText(activity.getString(R.string.done));
        Button positiveButton = (Button) inflate.findViewById(R.id.positive_button);
        if (positiveButton != null) {
            positiveButton.setOnClickListener(new DialogActionClickListener(activity, dialog, 1));
        }
        ((Button) inflate.findViewById(R.id.positive_button)).setText(activity.getString(R.string.sure_for_the_list));
        dialog.show();
    }

    /**
     * Creates a zip beside file, named after it without its extension, e.g. logcat_X.txt gives
     * logcat_X.zip. It holds file, then log.txt, err.txt and dump.hprof from the same folder when
     * readable, each readable file accepted by CrashFileFilter2 built with 2, and the devices and
     * keymaps folders as subtrees. On success file is deleted and the zip returned; on failure the
     * stream is closed, the error rethrown and file kept.
     */
    public static File zipLogFiles(Context context, File file) throws IOException {
        File parentFile = file.getParentFile();
        String name = file.getName();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        // Strip the extension before naming the archive
        int lastIndexOf = name.lastIndexOf(".", StringsKt.getLastIndex(name));
        if (lastIndexOf != -1) {
            name = name.substring(0, lastIndexOf);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "substring(...)");
        }
        File file2 = new File(parentFile, name.concat(".zip"));
        // The buffered stream collects the 1 KB copy chunks before they reach the file.
        ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(file2)));
        try {
            addFileToZip(file, zipOutputStream);
            File file3 = new File(parentFile, "log.txt");
            if (file3.exists() && file3.canRead()) {
                addFileToZip(file3, zipOutputStream);
            }
            File file4 = new File(parentFile, "err.txt");
            if (file4.exists() && file4.canRead()) {
                addFileToZip(file4, zipOutputStream);
            }
            File file5 = new File(parentFile, "dump.hprof");
            if (file5.exists() && file5.canRead()) {
                addFileToZip(file5, zipOutputStream);
            }
            File[] listFiles = parentFile.listFiles(new CrashFileFilter2(2));
            if (listFiles != null) {
                for (File file6 : listFiles) {
                    if (file6.canRead()) {
                        addFileToZip(file6, zipOutputStream);
                    }
                }
            }
            // When getExternalFilesDir returns null, addDirectoryToZip adds nothing; the entries
            // from these folders sit under devices/ and keymaps/, unlike the flat top-level log
            // entries.
            addDirectoryToZip(context.getExternalFilesDir("devices"), "devices", zipOutputStream);
            addDirectoryToZip(context.getExternalFilesDir("keymaps"), "keymaps", zipOutputStream);
        } catch (Throwable th) {
            CommonUtils.closeFinally(zipOutputStream, th);
            throw th;
        }
        zipOutputStream.close();
        // The source is removed only after the archive has been closed, and the result of delete
        // is ignored.
        file.delete();
        return file2;
    }

    /**
     * Returns the BadgeTracker stored in BadgeTracker.reviewInstance, creating it once with 0 from
     * the application context, or from the given context when that is null. Before that, the first
     * call whose context is not an L6App records the Application class name, process name, a fixed
     * version code and the current time in the startup_diagnostics preferences and logs a warning;
     * reportedFlag limits this to one recording while it stays set.
     */
    public BadgeTracker getInstance(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        Context context2 = context.getApplicationContext();
        if (context2 != null) {
            context = context2;
        }
        if (!(context instanceof L6App) && StartupDiagnostics.reportedFlag.compareAndSet(false, true)) {
            try {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = context;
                }
                String name = applicationContext.getClass().getName();
                applicationContext.getSharedPreferences("startup_diagnostics", 0).edit().putString("application_class", name).putString("process_name", CommonUtils.getProcessName(applicationContext)).putInt("version_code", 100412200).putLong("recorded_at", System.currentTimeMillis()).apply();
                Log.w("L6StartupDiag", "Unexpected Application class: " + name);
            } catch (Throwable th) {
                Log.w("L6StartupDiag", "Failed to record unexpected Application", th);
            }
        }
        BadgeTracker badgeTracker = BadgeTracker.reviewInstance;
        // Double-checked locking: the unlocked read skips the lock once the instance exists, and
        // the second read inside the lock keeps two racing threads from both constructing one. The
        // lock is this helper object, so it only serializes callers that share the same
        // SupportToolsKt instance.
        if (badgeTracker == null) {
            synchronized (this) {
                badgeTracker = BadgeTracker.reviewInstance;
                if (badgeTracker == null) {
                    BadgeTracker badgeTracker2 = new BadgeTracker(context, 0);
                    BadgeTracker.reviewInstance = badgeTracker2;
                    badgeTracker = badgeTracker2;
                }
            }
        }
        return badgeTracker;
    }

    /**
     * Same lazy pattern for BadgeTracker.badgeInstance, built with 1 and always from the
     * application context, so the stored instance is never given an activity context.
     */
    public BadgeTracker getSharedInstance(ContextWrapper contextWrapper) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contextWrapper, "context");
        BadgeTracker badgeTracker = BadgeTracker.badgeInstance;
        if (badgeTracker == null) {
            synchronized (this) {
                badgeTracker = BadgeTracker.badgeInstance;
                if (badgeTracker == null) {
                    Context applicationContext = contextWrapper.getApplicationContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    BadgeTracker badgeTracker2 = new BadgeTracker(applicationContext, 1);
                    BadgeTracker.badgeInstance = badgeTracker2;
                    badgeTracker = badgeTracker2;
                }
            }
        }
        return badgeTracker;
    }
}
