/*
 * Does the work behind both activation paths and reports the outcome back to the screen. Actions 0
 * and 1 run on a background thread: 0 runs a shell script through a Shizuku remote process, and 1
 * feeds a command to a su process. Each waits for the process to exit, destroys it and posts
 * another ActivationRunnable with the result to the UI thread. Actions 2 to 5 and the default are
 * those UI-thread results: they show or close the activity's dialogs, show toasts and clear
 * waitingForDirectActivation on failure.
 */
package com.bravora.master;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.ExecutorService;

import app.log.AppLogger;
import app.permission.AppExecutors;
import app.permission.SupportToolsKt;
import rikka.shizuku.ShizukuRemoteProcess;
import rikka.shizuku.Shizuku;

public final class ActivationRunnable implements Runnable {
    /**
     * Actions 0 and 1 block on a child process, so they must run off the UI thread; the others
     * touch dialogs, so they are posted with runOnUiThread.
     */
    public final int action;
    public final ActivationMethodActivity activity;

    public ActivationRunnable(ActivationMethodActivity activationMethodActivity, int i) {
        this.action = i;
        this.activity = activationMethodActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ActivationMethodActivity activationMethodActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = ActivationMethodActivity.DEFAULT_METHOD;
                activationMethodActivity.getClass();
                ShizukuRemoteProcess shellProcess = null;
                try {
                    try {
                        shellProcess = Shizuku.newProcess(new String[]{"sh", "/sdcard/Android/data/com.tortavio.master/files/exe/activate.sh"}, null, null);
                        // stderr is drained on its own daemon thread so the script cannot stall on
                        // a full pipe while stdout is read here; being a daemon, that thread does
                        // not hold up exit.
                        Thread thread = new Thread(new StreamDrainer(9, shellProcess.getErrorStream()));
                        thread.setDaemon(true);
                        thread.start();
                        StringBuilder sb = new StringBuilder();
                        InputStream inputStream = shellProcess.getInputStream();
                        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
                            // Reads stdout until the process closes it, and the text is used only
                            // for its length in the log. This loop has no time limit, so the 60 s
                            // wait below starts only after stdout ends.
                            while (true) {
                                String readLine = bufferedReader.readLine();
                                if (readLine == null) {
                                    break;
                                }
                                sb.append(readLine);
                                sb.append("\n");
                            }
                        }
                        int waitForProcess = ActivationMethodActivity.waitForProcess(shellProcess, 60000L);
                        AppLogger.verbose("executeShellCommand exit=" + waitForProcess + " outputLen=" + sb.length());
                        // Exit 0 posts action 5, which shows the waiting dialog. Any other value
                        // posts ActivationFailureRunnable with the exit value, and an exception
                        // posts action 6, handled by the default branch.
                        if (waitForProcess == 0) {
                            activationMethodActivity.runOnUiThread(new ActivationRunnable(activationMethodActivity, 5));
                        } else {
                            activationMethodActivity.runOnUiThread(new ActivationFailureRunnable(activationMethodActivity, waitForProcess, 1));
                            AppLogger.errorMessage("Command failed with exit value: " + waitForProcess);
                        }
                    } catch (Exception e) {
                        activationMethodActivity.runOnUiThread(new ActivationRunnable(activationMethodActivity, 6));
                        AppLogger.error("Error executing shell command", e);
                    }
                } catch (Throwable th2) {
                    if (shellProcess != null) {
                        shellProcess.destroy();
                    }
                    throw th2;
                }
                if (shellProcess != null) {
                    shellProcess.destroy();
                }
                return;
            case 1:
                int i2 = ActivationMethodActivity.DEFAULT_METHOD;
                Process process = null;
                try {
                    try {
                        process = Runtime.getRuntime().exec("su");
                        InputStream errorStream = process.getErrorStream();
                        Thread thread2 = new Thread(new StreamDrainer(9, errorStream));
                        thread2.setDaemon(true);
                        thread2.start();
                        // Closing the stream at the end of this block ends su's input, and the
                        // exit line makes the shell quit after its one command.
                        try (DataOutputStream dataOutputStream = new DataOutputStream(process.getOutputStream())) {
                            String string = activationMethodActivity.getString(2131886111);
                            AppLogger.verbose("rootActivate execute: " + string);
                            dataOutputStream.writeBytes(string + "\n");
                            dataOutputStream.flush();
                            dataOutputStream.writeBytes("exit\n");
                            dataOutputStream.flush();
                        }
                        // The root command gets 120 s. A result of 0 posts action 2, any other
                        // value posts action 3 and an exception posts action 4; actions 3 and 4
                        // end the same way.
                        if (ActivationMethodActivity.waitForProcess(process, 120000L) == 0) {
                            activationMethodActivity.runOnUiThread(new ActivationRunnable(activationMethodActivity, 2));
                        } else {
                            activationMethodActivity.runOnUiThread(new ActivationRunnable(activationMethodActivity, 3));
                        }
                    } catch (Exception e2) {
                        AppLogger.error("rootActivate failed", e2);
                        activationMethodActivity.runOnUiThread(new ActivationRunnable(activationMethodActivity, 4));
                    }
                } catch (Throwable th3) {
                    if (process != null) {
                        process.destroy();
                    }
                    throw th3;
                }
                if (process != null) {
                    process.destroy();
                }
                return;
            case 2:
                int i3 = ActivationMethodActivity.DEFAULT_METHOD;
                // The root path opened pendingDialog, so on success it is swapped for the waiting
                // dialog.
                activationMethodActivity.dismissPendingDialog();
                activationMethodActivity.showWaitingDialog();
                return;
            case 3:
                activationMethodActivity.waitingForDirectActivation = false;
                activationMethodActivity.dismissPendingDialog();
                ExecutorService executor = AppExecutors.executor;
                SupportToolsKt.showToastById(activationMethodActivity, 2131886921);
                return;
            case 4:
                activationMethodActivity.waitingForDirectActivation = false;
                activationMethodActivity.dismissPendingDialog();
                ExecutorService executor2 = AppExecutors.executor;
                SupportToolsKt.showToastById(activationMethodActivity, 2131886921);
                return;
            case 5:
                int i4 = ActivationMethodActivity.DEFAULT_METHOD;
                // The Shizuku path opened no pending dialog, so only the waiting dialog is shown.
                activationMethodActivity.showWaitingDialog();
                return;
            default:
                // Reached through action 6 when the Shizuku run throws; clearing the flag lets the
                // user try activation again.
                activationMethodActivity.waitingForDirectActivation = false;
                activationMethodActivity.dismissWaitingDialog();
                ExecutorService executor3 = AppExecutors.executor;
                SupportToolsKt.showToastById(activationMethodActivity, 2131886253);
                return;
        }
    }
}
