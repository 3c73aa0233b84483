/*
 * Handles a dialog button by starting an activity and then dismissing that dialog: mode 0 opens
 * UserInfoActivity, and any other mode opens the wechat_tool_doc_uri string as a VIEW intent.
 */
package app.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bravora.master.R;
import com.bravora.master.UserInfoActivity;
import androidx.appcompat.app.AlertDialog;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int $mode;
    public final Activity context;
    public final AlertDialog dialog;

    public DialogActionClickListener(Activity activity, AlertDialog dialog, int i) {
        this.$mode = i;
        this.context = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.context;
        AlertDialog dialog = this.dialog;
        switch ($mode) {
            case 0:
                activity.startActivity(new Intent(activity, (Class<?>) UserInfoActivity.class));
                dialog.dismiss();
                return;
            default:
                Uri parse = Uri.parse(activity.getString(R.string.wechat_tool_doc_uri));
                // If no app can handle the URI, startActivity throws ActivityNotFoundException
                // before dismiss runs, and the dialog stays shown.
                activity.startActivity(new Intent("android.intent.action.VIEW", parse));
                dialog.dismiss();
                return;
        }
    }
}
