/*
 * Runs one of four zero-argument splash-screen actions, chosen by kind. Kinds 1 and 2 each set one
 * of two flags on the activity and start PortalActivity once both are set, so the two callbacks
 * may arrive in either order. The default kind performs start-up: it launches init-data loading,
 * runs a reflection hash check, creates external subdirectories and records them in KeymapStore,
 * extracts bundled executables, and writes a marker file from a digest comparison. It then
 * packages any leftover crash log, posts the mapping apps and loads data when a session exists.
 * Kind 0 shows a toast and is scheduled from the crash-log step.
 */
package com.bravora.master;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;

import com.tortavio.base.utils.FileUtils;
import com.tortavio.master.utils.Reader;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import app.control.DeviceComparator;
import kotlinx.coroutines.BuildersKt;
import com.tortavio.master.MappingManager;
import kotlin.io.FilesKt;
import kotlin.sequences.Sequence;
import kotlin.io.FileWalkDirection;
import kotlin.jvm.functions.Function0;
import app.log.AppLogger;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.io.ByteStreamsKt;
import app.tls.AppUtils;
import kotlin.text.StringsKt;
import kotlin.text.Charsets;
import kotlin.io.CloseableKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import app.mapping.GetInitDataSuspend;
import app.mapping.MainViewModel;
import app.mapping.SessionViewModel;
import app.mapping.StatusHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class InitLambda extends Lambda implements Function0 {
    /**
     * 0 shows the toast, 1 is the ad-shown callback, 2 is the policy-accepted callback, and any
     * other value runs the full initialisation.
     */
    public final int kind;
    public final SplashActivity activity;

    public InitLambda(SplashActivity splashActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke() {
        Object obj = Unit.INSTANCE;
        int i = this.kind;
        SplashActivity splashActivity = this.activity;
        switch (i) {
            case 0:
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(splashActivity, splashActivity.getString(R.string.policy_not_accepted), 0).show();
                return obj;
            case 1:
                // Each callback sets its own flag before checking the other, so whichever arrives
                // second sees both flags true and performs the single navigation. finish removes
                // the splash screen so it doesn't stay behind PortalActivity.
                splashActivity.isAdShown = true;
                if (splashActivity.isPolicyAccepted) {
                    splashActivity.startActivity(new Intent(splashActivity, (Class<?>) PortalActivity.class));
                    splashActivity.finish();
                }
                return obj;
            case 2:
                // Mirrors kind 1 with the two flags swapped.
                splashActivity.isPolicyAccepted = true;
                if (splashActivity.isAdShown) {
                    splashActivity.startActivity(new Intent(splashActivity, (Class<?>) PortalActivity.class));
                    splashActivity.finish();
                }
                return obj;
            default:
                AppLogger.verbose("Initializing app");
                KeymapStore.getInstance().getClass();
                KeymapStore.setKeepAliveFlag();
                MainViewModel mainViewModel = splashActivity.apiViewModel;
                // Reading apiViewModel before the activity assigns it throws instead of yielding
                // null.
                if (mainViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("apiViewModel");
                    throw null;
                }
                // Init-data loading runs as a coroutine in the view model's scope. It therefore
                // proceeds concurrently with the rest of this method and ends with the view model.
                BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GetInitDataSuspend(mainViewModel, splashActivity, null));
                String path = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.tortavio.master/files/";
                Intrinsics.checkNotNullParameter(path, "env");
                // The .2k file is deleted unless both lookups of the method give the same hash
                methodCheck:
                {
                    try {
                        // path always ends in a literal suffix, so it is never empty and the
                        // decoded class name is always the one loaded.
                        Class<?> cls = Class.forName(path.length() > 0 ? ReflectionHelper.decode("boespje/dpoufou/qn/QbdlbhfNbobhfs") : path);
                        String decode = ReflectionHelper.decode("hfuQbdlbhfJogp");
                        Class[] clsArr = new Class[2];
                        clsArr[0] = String.class;
                        Class[] clsArr2 = new Class[2];
                        clsArr2[0] = String.class;
                        // The chained assignment leaves both arrays as {String, int}. The two
                        // getDeclaredMethod calls therefore request the same signature and return
                        // separate Method objects whose hashes are compared.
                        clsArr[1] = clsArr2[1] = int.class;
                        Method declaredMethod = cls.getDeclaredMethod(decode, clsArr2);
                        Intrinsics.checkNotNull(declaredMethod);
                        long methodHash = ReflectionHelper.getMethodHash(declaredMethod);
                        Method declaredMethod2 = cls.getDeclaredMethod(decode, clsArr);
                        Intrinsics.checkNotNull(declaredMethod2);
                        if (methodHash == ReflectionHelper.getMethodHash(declaredMethod2)) {
                            break methodCheck;
                        }
                    } catch (Exception unused) {
                    }
                    KeymapStore.getInstance().getClass();
                    FileUtils.deleteFile(FileUtils.getBaseDir().resolve(".2k"), false);
                }
                File externalFilesDir = splashActivity.getApplicationContext().getExternalFilesDir(null);
                try {
                    // Resolves four candidate paths for the app's external files directory and
                    // logs each canonical path with its writability, as diagnostics only. An
                    // IOException prints a stack trace and start-up continues.
                    String canonicalPath = new File(path).getCanonicalPath();
                    String canonicalPath2 = new File("/sdcard/Android/data/com.tortavio.master/files/").getCanonicalPath();
                    String canonicalPath3 = new File("/storage/emulated/0/Android/data/com.tortavio.master/files/").getCanonicalPath();
                    // With no external files directory, the fourth entry is logged as N/A and
                    // reported unwritable, and the "all the same" result is false.
                    String canonicalPath4 = externalFilesDir != null ? externalFilesDir.getCanonicalPath() : "N/A";
                    boolean canWrite = new File(canonicalPath).canWrite();
                    boolean canWrite2 = new File(canonicalPath2).canWrite();
                    boolean canWrite3 = new File(canonicalPath3).canWrite();
                    boolean z = externalFilesDir != null && new File(canonicalPath4).canWrite();
                    AppLogger.verbose("Directory 1 (env): " + canonicalPath + ", Writable: " + canWrite);
                    AppLogger.verbose("Directory 2 (sdc): " + canonicalPath2 + ", Writable: " + canWrite2);
                    AppLogger.verbose("Directory 3 (stg): " + canonicalPath3 + ", Writable: " + canWrite3);
                    AppLogger.verbose("Directory 4 (ctx): " + canonicalPath4 + ", Writable: " + z);
                    AppLogger.verbose("Are all directories the same? " + (Intrinsics.areEqual(canonicalPath, canonicalPath2) && Intrinsics.areEqual(canonicalPath2, canonicalPath3) && externalFilesDir != null && Intrinsics.areEqual(canonicalPath4, canonicalPath)));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // All five subdirectories follow the same pattern: create the directory if it is
                // absent and store its absolute path in KeymapStore. When getExternalFilesDir
                // returns null, the KeymapStore field is left untouched and an error is logged.
                File externalFilesDir2 = splashActivity.getApplicationContext().getExternalFilesDir("keymaps");
                if (externalFilesDir2 != null) {
                    if (!externalFilesDir2.exists()) {
                        // mkdir creates only the last path component, and its result is ignored.
                        externalFilesDir2.mkdir();
                    }
                    KeymapStore.getInstance().keymapsDirPath = externalFilesDir2.getAbsolutePath();
                } else {
                    AppLogger.error("InitDirectory::getExternalFilesDir(KEYMAPS_DIR_LABEL) returned null");
                }
                File externalFilesDir3 = splashActivity.getApplicationContext().getExternalFilesDir("exe");
                if (externalFilesDir3 != null) {
                    if (!externalFilesDir3.exists()) {
                        externalFilesDir3.mkdir();
                    }
                    KeymapStore.getInstance().exeDirPath = externalFilesDir3.getAbsolutePath();
                } else {
                    AppLogger.error("InitDirectory::getExternalFilesDir(EXE_DIR_LABEL) returned null");
                }
                File externalFilesDir4 = splashActivity.getApplicationContext().getExternalFilesDir("installed_apps");
                if (externalFilesDir4 != null) {
                    if (!externalFilesDir4.exists()) {
                        externalFilesDir4.mkdir();
                    }
                    KeymapStore.getInstance().installAppsDirPath = externalFilesDir4.getAbsolutePath();
                } else {
                    AppLogger.error("InitDirectory::getExternalFilesDir(INSTALL_APPS_DIR_LABEL) returned null");
                }
                File externalFilesDir5 = splashActivity.getApplicationContext().getExternalFilesDir("devices");
                if (externalFilesDir5 != null) {
                    if (!externalFilesDir5.exists()) {
                        externalFilesDir5.mkdir();
                    }
                    KeymapStore.getInstance().devicesDirPath = externalFilesDir5.getAbsolutePath();
                } else {
                    AppLogger.error("InitDirectory::getExternalFilesDir(DEVICES_DIR_LABEL) returned null");
                }
                File externalFilesDir6 = splashActivity.getApplicationContext().getExternalFilesDir("log");
                if (externalFilesDir6 != null) {
                    if (!externalFilesDir6.exists()) {
                        externalFilesDir6.mkdir();
                    }
                    KeymapStore.getInstance().logDirPath = externalFilesDir6.getAbsolutePath();
                } else {
                    AppLogger.error("InitDirectory::getExternalFilesDir(LOG_DIR_LABEL) returned null");
                }
                String str = KeymapStore.getInstance().exeDirPath;
                AppLogger.verbose("Directory extractAsset: Destination path: " + str);
                AppLogger.verbose("Directory extractAsset: Asset path: exe");
                // Throws if exeDirPath is null, for example when the exe directory lookup above
                // returned null and no earlier value was set. This keeps asset extraction from
                // running with a null destination.
                Intrinsics.checkNotNull(str);
                splashActivity.copyAssetsRecursively("exe", str);
                File filesDir = splashActivity.getExternalFilesDir(null);
                // ".in" is a base name only. "it" or "ited" is appended below to form .init or
                // .inited.
                File file = new File(filesDir, ".in");
                // Creates ".init" when the digest of the extracted .so/.sh files matches the metadata value, else ".inited"
                File markerFile;
                try {
                    // Flag 128 is PackageManager.GET_META_DATA, which is required for metaData to
                    // be filled. A null metaData bundle throws here, lands in the Exception catch
                    // and selects .inited.
                    ApplicationInfo applicationInfo = splashActivity.getPackageManager().getApplicationInfo(splashActivity.getPackageName(), 128);
                    Intrinsics.checkNotNullExpressionValue(applicationInfo, "getApplicationInfo(...)");
                    String string = applicationInfo.metaData.getString(Reader.mk());
                    String str2 = "SHA";
                    ArrayList arrayList = new ArrayList();
                    File exeDir = new File(str);
                    FileWalkDirection walkDirection = FileWalkDirection.TOP_DOWN;
                    // Walks the exe directory top-down and keeps regular files ending in .so or
                    // .sh. Each one is paired with its path relative to the exe root.
                    Sequence fileWalk = FilesKt.walk(exeDir, walkDirection);
                    Sequence filteredWalk = SequencesKt.filter(fileWalk, ConfigMapper.soFileFilter);
                    Iterator it = filteredWalk.iterator();
                    int i4 = 0;
                    while (it.hasNext()) {
                        File file2 = (File) it.next();
                        arrayList.add(new Pair(FilesKt.relativeTo(file2, new File(str)).getPath(), file2));
                        i4++;
                    }
                    // The algorithm becomes SHA-256 when at least one file matched. With no
                    // matches it stays "SHA" and digests an empty string.
                    if (i4 > 0) {
                        str2 = "SHA" + "-" + 256;
                    }
                    if (arrayList.size() > 1) {
                        // DeviceComparator(6) sets the order in which per-file entries are
                        // concatenated, and that order changes the final digest.
                        CollectionsKt.sortWith(arrayList, new DeviceComparator(6));
                    }
                    Iterator it2 = arrayList.iterator();
                    String str3 = "";
                    while (it2.hasNext()) {
                        Pair floatPair = (Pair) it2.next();
                        String str4 = (String) floatPair.getFirst();
                        File file3 = (File) floatPair.getSecond();
                        byte[] readBytes = FilesKt.readBytes(file3);
                        byte[] digest = MessageDigest.getInstance(str2).digest(readBytes);
                        Intrinsics.checkNotNull(digest);
                        // Each file appends name:hex|, for example "lib.so:" followed by 64 hex
                        // digits and "|" under SHA-256. The entry uses the bare file name, not the
                        // relative path stored in the pair.
                        str3 = str3 + file3.getName() + ":" + ArraysKt.joinToString(digest, "", "", "", -1, "...", ConfigMapper.hexFormatter) + "|";
                    }
                    MessageDigest messageDigest2 = MessageDigest.getInstance(str2);
                    byte[] bytes = str3.getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                    byte[] digest2 = messageDigest2.digest(bytes);
                    // Reads the combined digest as an unsigned integer, writes it in decimal,
                    // left-pads it with zeros to at least 26 characters and keeps the first 26. A
                    // 10-digit result gets 16 leading zeros, and a longer result keeps its 26 most
                    // significant digits.
                    String bigInteger = new BigInteger(1, digest2).toString(10);
                    String padded = StringsKt.repeat("0", Math.max(0, 26 - bigInteger.length())) + bigInteger;
                    Intrinsics.checkNotNull(padded);
                    String substring = padded.substring(0, 26);
                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                    // The metadata value must fully match the Reader.vp() prefix followed by
                    // digits~digits, and the two digit groups joined must equal the 26-character
                    // string. For example, "123~456" after the prefix compares as "123456". A null
                    // value is matched as an empty string and fails.
                    Matcher matcher = Pattern.compile(Reader.vp() + "(\\d+)~(\\d+)").matcher(string == null ? "" : string);
                    boolean matches = matcher.matches();
                    // A full match creates .init, and any other outcome creates .inited.
                    markerFile = (!matches || matcher.groupCount() < 2 || !Intrinsics.areEqual(matcher.group(1) + matcher.group(2), substring)) ? new File(file.getPath() + "ited") : new File(file.getPath() + "it");
                } catch (Exception unused2) {
                    // Any Exception thrown while reading metadata or hashing counts as a mismatch
                    // and selects .inited.
                    markerFile = new File(file.getPath() + "ited");
                } catch (Throwable th) {
                    // For non-Exception throwables, the bare .in file is created instead, ignoring
                    // only I/O errors. The throwable then propagates, so no suffixed marker is
                    // written.
                    try {
                        File parentFile3 = file.getParentFile();
                        if (parentFile3 != null) {
                            parentFile3.mkdirs();
                        }
                        FilesKt.appendBytes(file, new byte[0]);
                    } catch (Exception createError) {
                        // only I/O failures are ignored here
                        if (!(createError instanceof IOException)) {
                            throw createError;
                        }
                    }
                    throw th;
                }
                try {
                    File parentFile = markerFile.getParentFile();
                    if (parentFile != null) {
                        parentFile.mkdirs();
                    }
                    // Appending zero bytes creates the marker if it is absent and leaves existing
                    // content unchanged. Parent directories are created first so the append can
                    // succeed.
                    FilesKt.appendBytes(markerFile, new byte[0]);
                } catch (Exception createError) {
                    // only I/O failures are ignored here
                    if (!(createError instanceof IOException)) {
                        throw createError;
                    }
                }
                File externalFilesDir7 = splashActivity.getExternalFilesDir("log");
                if (externalFilesDir7 != null) {
                    File file4 = new File(externalFilesDir7, "err.txt");
                    // A leftover err.txt is zipped into a single-entry archive named after the
                    // sanitised model, the SDK level and a local timestamp, then removed.
                    if (file4.exists()) {
                        String str6 = Build.MODEL;
                        Intrinsics.checkNotNullExpressionValue(str6, "MODEL");
                        Pattern compile = Pattern.compile("[^A-Za-z0-9]");
                        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
                        // Every non-alphanumeric character becomes an underscore, so "Pixel 7a"
                        // becomes "Pixel_7a".
                        String replaceAll = compile.matcher(str6).replaceAll("_");
                        Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
                        int i7 = Build.VERSION.SDK_INT;
                        Locale locale = Locale.getDefault();
                        String format = new SimpleDateFormat("yyyyMMdd_HHmmss", locale).format(new Date());
                        File file5 = new File(externalFilesDir7, "err_" + replaceAll + "_0.4.1220_API" + i7 + "_" + format + ".crash");
                        try {
                            try {
                                FileInputStream fileInputStream = new FileInputStream(file4);
                                try {
                                    FileOutputStream fileOutputStream = new FileOutputStream(file5);
                                    try {
                                        // Streams close in reverse order of opening: the zip
                                        // stream, then the file output, then the input. A failure
                                        // at any level closes that stream with the exception
                                        // attached and rethrows to the outer catch.
                                        ZipOutputStream zipOutputStream = new ZipOutputStream(fileOutputStream);
                                        try {
                                            zipOutputStream.putNextEntry(new ZipEntry("err.txt"));
                                            ByteStreamsKt.copyTo(fileInputStream, zipOutputStream, 8192);
                                            zipOutputStream.closeEntry();
                                        } catch (Throwable th2) {
                                            CloseableKt.closeFinally(zipOutputStream, th2);
                                            throw th2;
                                        }
                                        zipOutputStream.close();
                                    } catch (Throwable th3) {
                                        CloseableKt.closeFinally(fileOutputStream, th3);
                                        throw th3;
                                    }
                                    fileOutputStream.close();
                                } catch (Throwable th4) {
                                    CloseableKt.closeFinally(fileInputStream, th4);
                                    throw th4;
                                }
                                fileInputStream.close();
                                // An archive larger than 20971520 bytes is deleted. Otherwise a
                                // kind-0 InitLambda for this activity is handed to
                                // BackgroundRunner.
                                if (file5.length() > 20971520) {
                                    file5.delete();
                                    AppLogger.verbose("Deleted err.crash as it was larger than 10MB");
                                } else {
                                    AppLogger.verbose("Successfully zipped err.txt to err.crash");
                                    BackgroundRunner.execute(PortalLaunchAction.NOOP_SIXTH, new InitLambda(splashActivity, 0));
                                }
                            } catch (Exception e2) {
                                AppLogger.error("Error zipping err.txt", e2);
                            }
                        } finally {
                            // err.txt is deleted only if the archive still exists. An oversized,
                            // deleted archive therefore leaves err.txt in place, while an archive
                            // left after a failed copy still causes its removal.
                            if (file5.exists()) {
                                file4.delete();
                                AppLogger.verbose("Deleted err.txt after zipping");
                            }
                        }
                    }
                }
                AppUtils.ensureStarted(splashActivity);
                SplashActivity.verifySignature(splashActivity);
                StatusHolder statusHolder = StatusHolder.instance;
                List mappingApps = KeymapStore.getInstance().getMappingAppsFromFile();
                Intrinsics.checkNotNullExpressionValue(mappingApps, "getMappingAppsFromFile(...)");
                statusHolder.getClass();
                statusHolder.emptyState.postValue(mappingApps);
                SessionViewModel sessionViewModel = splashActivity.userViewModel;
                if (sessionViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userViewModel");
                    throw null;
                }
                String str7 = (String) sessionViewModel.stateStore.sessionLiveData.getValue();
                // Only a non-null, non-empty session value triggers loadInitialData, so a missing
                // or empty session skips it.
                if (str7 != null && str7.length() > 0) {
                    MainViewModel mainViewModel2 = splashActivity.apiViewModel;
                    if (mainViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("apiViewModel");
                        throw null;
                    }
                    mainViewModel2.loadInitialData(splashActivity);
                }
                // This log line also runs when no session exists, because only loadInitialData
                // depends on the session check.
                AppLogger.verbose("Initialization complete");
                return obj;
        }
    }
}
