package com.bravora.master;

import com.tortavio.master.MappingManager;

import android.content.DialogInterface;
import android.widget.Toast;

import com.tortavio.base.utils.FileUtils;
import com.lzf.easyfloat.permission.PermissionUtils;

import app.observer.DispatchHolder;

import kotlin.jvm.internal.Intrinsics;

public final class PortalDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final PortalActivity activity;

    public PortalDialogClickListener(PortalActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        PortalActivity portalActivity = this.activity;
        switch (kind) {
            case 0:
                int permissionZero = PortalActivity.ZERO;
                PermissionUtils.requestPermission(portalActivity, new DispatchHolder(11, portalActivity));
                return;
            case 1:
                int refreshZero = PortalActivity.ZERO;
                Intrinsics.checkNotNullParameter(portalActivity, "this$0");
                BackgroundRunner.runAsync(PortalLaunchAction.REFRESH_SERVICES, new PortalAction(portalActivity, 0));
                return;
            default:
                int keepAliveZero = PortalActivity.ZERO;
                MappingManager.getInstance().getClass();
                String keepAlivePath = FileUtils.getInstance().getPath(".keepalive");
                FileUtils.deleteFile(keepAlivePath);
                BackgroundRunner.runAsync(PortalLaunchAction.NOOP_SECOND, PortalLaunchAction.NOOP_THIRD);
                Toast.makeText(portalActivity, R.string.force_stop_keepalive_msg, 1).show();
                return;
        }
    }
}
