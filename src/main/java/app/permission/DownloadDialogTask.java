/*
 * Suspendable task object that a coroutine builder runs. invoke makes a fresh copy through create,
 * then drives it through invokeSuspend. invokeSuspend calls
 * DownloadDialogTaskKt.downloadDialogTask once and finishes when that call returns or, after
 * suspending, resumes. All the dialog inputs are carried unchanged from the constructor into every
 * copy.
 */
package app.permission;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine the log dialog launches for downloadDialogTask (DownloadDialogTask.kt): uploads
 * the log and reports the result in the dialog.
 */
public final class DownloadDialogTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Dialog dialog;
    public final Button button;
    public final String remoteUrl;
    public final String remoteHeaders;
    public final String customFilename;
    public final File localFile;
    /**
     * Resume point: 0 before the call is made, 1 once it has been started; any other value means a
     * resume came without an invoke.
     */
    public int label;

    public DownloadDialogTask(Context context, Dialog dialog, Button button, String remoteUrl, String remoteHeaders, String customFilename, File localFile, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.dialog = dialog;
        this.button = button;
        this.remoteUrl = remoteUrl;
        this.remoteHeaders = remoteHeaders;
        this.customFilename = customFilename;
        this.localFile = localFile;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke works on a new copy, so a finished or half-run label on this object never
        // leaks into a later launch.
        return ((DownloadDialogTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope value is ignored; only the captured dialog inputs and the new continuation go
        // into the copy.
        return new DownloadDialogTask(this.context, this.dialog, this.button, this.remoteUrl, this.remoteHeaders, this.customFilename, this.localFile, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                // Setting the label before the call means a later resume lands in case 1 instead
                // of running the download a second time.
                if (DownloadDialogTaskKt.downloadDialogTask(this.context, this.dialog, this.button, this.remoteUrl, this.remoteHeaders, this.customFilename, this.localFile, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // On resume the result carries the outcome of downloadDialogTask; a failure is
                // rethrown here instead of being swallowed.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
