/*
 * Handles dialog buttons for a customer-service contact: mode 0 opens the service link, and any
 * other mode saves a bundled QR image to the shared Pictures collection. Opening tries an intent
 * pinned to one app package, then an unpinned one, and shows a long toast only when neither
 * resolves or starts. Saving inserts a pending MediaStore row, streams the PNG into it, and then
 * either publishes the row or deletes it on failure, reporting the outcome in a toast.
 */
package app.permission;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import app.log.AppLogger;

import com.bravora.master.R;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import kotlin.Unit;

public final class WechatServiceClickListener implements DialogInterface.OnClickListener {
    public final int $mode;
    public final Activity activity;

    public WechatServiceClickListener(Activity activity, int i) {
        this.$mode = i;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        switch ($mode) {
            case 0: {
                ExecutorService executor = AppExecutors.executor;
                String string = activity.getString(R.string.ad_wechat_service_uri);
                Uri parse = Uri.parse(string);
                PackageManager packageManager = activity.getPackageManager();
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                // setPackage restricts the first intent to that single app; intent2 keeps the same
                // URI with no package, so any handler may take it.
                intent.setPackage("com.tencent.mm");
                Intent intent2 = new Intent("android.intent.action.VIEW", parse);
                try {
                    // resolveActivity returns null when nothing matches, and any exception from
                    // resolving or starting is swallowed so that the next option is tried.
                    if (intent.resolveActivity(packageManager) != null) {
                        AppLogger.verbose("openWechatCustomerService: open wechat customer service");
                        activity.startActivity(intent);
                        return;
                    }
                } catch (Throwable unused) {
                }
                try {
                    if (intent2.resolveActivity(packageManager) != null) {
                        AppLogger.verbose("openWechatCustomerService: open fallback intent");
                        activity.startActivity(intent2);
                        return;
                    }
                } catch (Throwable unused2) {
                }
                // Toast duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(activity, activity.getString(R.string.ad_wechat_service_open_failed), 1).show();
                return;
            }
            default: {
                ExecutorService executor = AppExecutors.executor;
                // The RELATIVE_PATH and IS_PENDING columns used below exist only from API 29, so
                // older releases stop here with an unsupported message.
                if (Build.VERSION.SDK_INT < 29) {
                    Toast.makeText(activity, activity.getString(R.string.ad_wechat_qr_save_unsupported), 1).show();
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_wechat_service);
                if (bitmap == null) {
                    Toast.makeText(activity, activity.getString(R.string.ad_wechat_qr_save_failed), 1).show();
                    return;
                }
                // Locale.US keeps the timestamp digits ASCII whatever the device locale. The
                // per-second stamp gives different names only to saves made more than one second
                // apart.
                String displayName = "demo_wechat_service_qr_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".png";
                ContentValues contentValues = new ContentValues();
                contentValues.put("_display_name", displayName);
                contentValues.put("mime_type", "image/png");
                contentValues.put("relative_path", "Pictures/Demo");
                // is_pending 1 hides the new entry from other apps until it is cleared after the
                // write completes.
                contentValues.put("is_pending", 1);
                ContentResolver contentResolver = activity.getContentResolver();
                Uri insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // insert returns null when the provider refuses the row; that case gets the
                // failure toast in the else branch.
                if (insert != null) {
                    try {
                        try {
                            OutputStream openOutputStream = contentResolver.openOutputStream(insert);
                            Unit unit;
                            if (openOutputStream != null) {
                                try {
                                    // PNG is lossless, so the quality value 100 is ignored. A
                                    // false return is turned into an exception so that it takes
                                    // the same cleanup path.
                                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, openOutputStream)) {
                                        throw new IOException("Bitmap compression failed");
                                    }
                                } catch (Throwable th) {
                                    // On any write failure, the stream and the error are passed to
                                    // CommonUtils.closeFinally before rethrowing, so the outer
                                    // catch deletes the row.
                                    CommonUtils.closeFinally(openOutputStream, th);
                                    throw th;
                                }
                                openOutputStream.close();
                                unit = Unit.INSTANCE;
                            } else {
                                unit = null;
                            }
                            // A null stream from openOutputStream is treated as a failure as well.
                            if (unit == null) {
                                throw new IOException("OutputStream is null");
                            }
                            contentValues.clear();
                            contentValues.put("is_pending", 0);
                            contentResolver.update(insert, contentValues, null, null);
                            Toast.makeText(activity, activity.getString(R.string.ad_wechat_qr_save_success), 1).show();
                        } catch (Throwable unused3) {
                            // Remove the half-written entry so no broken image stays in the gallery.
                            contentResolver.delete(insert, null, null);
                            Toast.makeText(activity, activity.getString(R.string.ad_wechat_qr_save_failed), 1).show();
                        }
                    } finally {
                        bitmap.recycle();
                    }
                } else {
                    Toast.makeText(activity, activity.getString(R.string.ad_wechat_qr_save_failed), 1).show();
                }
                return;
            }
        }
    }
}
