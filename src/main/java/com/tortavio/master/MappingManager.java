/*
 * Keeps the app's mapping files under its external sandbox folder
 * (<external>/Android/data/com.tortavio.master/files/…) and matches saved devices to connected
 * input devices. Static helpers set or clear the flag files the engine reads, hand out the three
 * user keymap slots, activate a slot by renaming it to user.json, and load the global config,
 * repairing it with defaults. Instance methods read and write the apps list through
 * keymapsDirPath, which only getInstance fills in, so they must be called on the instance it
 * returns. The installed-app refresh and the device matching post their results to StatusHolder as
 * well as returning them.
 */
package com.tortavio.master;

import android.content.Context;
import android.hardware.input.InputManager;
import android.os.Environment;
import android.util.Log;
import android.view.InputDevice;

import com.google.gson.reflect.TypeToken;
import com.tortavio.base.mapping.GlobalConfig;
import com.tortavio.base.mapping.MappingConfigData;
import com.tortavio.base.model.DeviceValue;
import com.tortavio.base.utils.FileUtils;

import app.bridge2.InputClassifier;
import app.control.DeviceComparator;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import app.log.AppLogger;
import app.mapping.StatusHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public final class MappingManager {

    /**
     * Created lazily by getInstance, which is also the only place that fills in the directory
     * fields below.
     */
    public static MappingManager instance;
    /**
     * Absolute directory paths, each ending in a slash, built once in getInstance from the same
     * sandbox template.
     */
    public String exeDirPath;
    public String installAppsDirPath;
    public String keymapsDirPath;

    public String devicesDirPath;
    public String logDirPath;

    /**
     * Requests a core update by setting the .updatecore flag file; checkUpdateFlag keeps returning
     * true for as long as that file exists.
     */
    public static void setUpdateCoreFlag() {
        FileUtils.setFlag(FileUtils.instance().resolvePath(".updatecore"), true);
    }

    /**
     * Asks the engine to take the mapping files up again on its next start (the core-update flag
     * that the bridge acts on when it connects).
     */
    public static void setMappingFlag() {
        setUpdateCoreFlag();
    }

    /** Whether that update is still pending. */
    public static boolean checkUpdateFlag() {
        return new File(FileUtils.instance().resolvePath(".updatecore")).exists();
    }

    public static void setKeepAliveFlag() {
        FileUtils.setFlag(FileUtils.instance().resolvePath(".keepalive"), true);
    }

    /**
     * The write-log flag lives in the log folder; clearWriteLogFlag deletes the same path, so
     * together the two methods switch logging on and off.
     */
    public static void setWriteLogFlag() {
        FileUtils.setFlag(FileUtils.instance().resolvePath("log", ".writeLog"), true);
    }

    public static void clearWriteLogFlag() {
        FileUtils.deleteFile(FileUtils.instance().resolvePath("log", ".writeLog"));
    }

    public static String backupName(String keymap) {
        // FileUtils.instance() is called first, as in the other static helpers here, and its
        // result is not used.
        FileUtils.instance();
        return FileUtils.backupName(keymap);
    }

    /**
     * Always returns the same three slot names, whatever is actually on disk; it only makes sure
     * the keymap folder exists so that the slots can be written later.
     */
    public static ArrayList<String> listUserKeymapFiles(String keymap) {
        FileUtils.instance();
        ArrayList<String> userKeymapFiles = new ArrayList<>();
        File keymapDir = new File(String.format(Environment.getExternalStorageDirectory().getPath()
                + "/Android/data/%s/files/keymaps/%s/", "com.tortavio.master", keymap));
        if (!keymapDir.exists()) {
            FileUtils.createDir(keymap);
        }
        userKeymapFiles.add("user1.json");
        userKeymapFiles.add("user2.json");
        userKeymapFiles.add("user3.json");
        return userKeymapFiles;
    }

    /**
     * Activating a slot moves its file to user.json, so afterwards the slot name no longer exists
     * on disk. Any current user.json is first renamed to FileUtils.backupName(keymap), and false
     * is returned if that rename fails. If the slot file is missing, createDir does not create it
     * and the final rename returns false, after the old user.json has already been moved aside.
     */
    public static boolean activateKeymap(String keymap, String userKeymap) {
        FileUtils.instance();
        String sandboxKeymapDir = String.format(Environment.getExternalStorageDirectory().getPath()
                + "/Android/data/%s/files/keymaps/%s/", "com.tortavio.master", keymap);
        File keymapDir = new File(sandboxKeymapDir);
        if (!keymapDir.exists()) {
            FileUtils.createDir(keymap);
        }
        File userKeymapFile = new File(keymapDir, userKeymap);
        File activeUserKeymapFile = new File(keymapDir, "user.json");
        if (!userKeymapFile.exists()) {
            FileUtils.createDir(keymap);
        }
        if (activeUserKeymapFile.exists()) {
            String backupKeymapName = FileUtils.backupName(keymap);
            boolean success = activeUserKeymapFile.renameTo(new File(keymapDir, backupKeymapName));
            if (!success) {
                return false;
            }
        }
        return userKeymapFile.renameTo(new File(keymapDir, "user.json"));
    }

    /**
     * Builds a key that ignores order: the ids are sorted on a copy and joined, so [9,2,5] and
     * [5,9,2] both give "2,5,9". An empty id list gives an empty key, which is why callers skip
     * devices with no ids.
     */
    public static String eventHubKey(DeviceValue deviceValue) {
        List<Integer> ids = new ArrayList<>(deviceValue.eventHubDeviceIds);
        java.util.Collections.sort(ids);
        return ids.stream().map(String::valueOf).collect(Collectors.joining(","));
    }

    /**
     * Returns a usable config in every case. A missing file gets a default config that is saved.
     * An empty file gets a default that is not saved unless ensureDefaults changes it. Unparsable
     * JSON gets a default that is saved over the bad file. A null result from Gson gets a default.
     * Whenever ensureDefaults reports that it filled something in, the config is written back.
     */
    public static GlobalConfig loadGlobalConfig() {
        FileUtils.instance();
        String filePath = String.format(Environment.getExternalStorageDirectory().getPath()
                + "/Android/data/%s/files/keymaps/global.json", "com.tortavio.master");
        File configFile = new File(filePath);
        if (!configFile.exists()) {
            GlobalConfig config = new GlobalConfig();
            FileUtils.saveGlobalConfig(config);
            return config;
        }
        String json = FileUtils.readText(configFile);
        GlobalConfig config;
        if (json == null || json.isEmpty()) {
            config = new GlobalConfig();
        } else {
            try {
                config = new Gson().fromJson(json, GlobalConfig.class);
            } catch (Exception ex) {
                ex.printStackTrace();
                config = new GlobalConfig();
                FileUtils.saveGlobalConfig(config);
            }
        }
        if (config == null) {
            config = new GlobalConfig();
        }
        if (config.ensureDefaults()) {
            FileUtils.saveGlobalConfig(config);
        }
        return config;
    }

    public static MappingManager getInstance() {
        if (instance == null) {
            instance = new MappingManager();

            // The template takes the package name and a sub-folder, so "keymaps" resolves to
            // <external>/Android/data/com.tortavio.master/files/keymaps/.
            String sandboxL6Dir = Environment.getExternalStorageDirectory().getPath() + "/Android/data/%s/files/%s/";
            instance.keymapsDirPath = String.format(sandboxL6Dir, "com.tortavio.master", "keymaps");
            instance.exeDirPath = String.format(sandboxL6Dir, "com.tortavio.master", "exe");
            instance.installAppsDirPath = String.format(sandboxL6Dir, "com.tortavio.master", "installed_apps");
            instance.devicesDirPath = String.format(sandboxL6Dir, "com.tortavio.master", "devices");
            instance.logDirPath = String.format(sandboxL6Dir, "com.tortavio.master", "log");

            AppLogger.verbose("Directory keymapsDirPath: " + instance.keymapsDirPath);
            AppLogger.verbose("Directory exeDirPath: " + instance.exeDirPath);
            AppLogger.verbose("Directory installAppsDirPath: " + instance.installAppsDirPath);
            AppLogger.verbose("Directory devicesDirPath: " + instance.devicesDirPath);
            AppLogger.verbose("Directory logDirPath: " + instance.logDirPath);
        }
        return instance;
    }

    /**
     * The current app list, taken from com.bumptech.glide.d_2.j, is written to
     * installed_apps/apps.json. The saved mapping list in keymaps/apps.json is then pruned to the
     * entries that list contains, compared with equals. For example, installed [A,B] and saved
     * [A,C] leave saved as [A]. Both lists are posted to StatusHolder.
     */
    public static void refreshInstalledApps(final Context context) {
        List installedApps = com.bumptech.glide.d_2.j(context);

        MappingManager mappingHelper = MappingManager.getInstance();
        FileUtils fileUtils = FileUtils.instance();
        FileUtils.writeJson(new File(fileUtils.resolvePath("installed_apps", "apps.json")), installedApps);
        // Drop saved apps that are no longer installed
        List existingApps = mappingHelper.loadInstalledApps();
        existingApps.removeIf(app -> !installedApps.contains(app));
        mappingHelper.saveInstalledApps(existingApps);

        StatusHolder holder = StatusHolder.instance;
        holder.errorState.postValue(installedApps);
        holder.emptyState.postValue(existingApps);
    }

    /**
     * Reads keymaps/apps.json, first creating it with "[]" when it is missing so that readList
     * always gets valid JSON. If creating the file fails, an empty list is returned without
     * touching the disk.
     */
    public final List loadInstalledApps() {
        File file = new File(keymapsDirPath + File.separator + "apps.json");

        if (!file.exists()) {
            try {
                file.createNewFile();
                FileWriter writer = new FileWriter(file);
                writer.write("[]");
                writer.close();
            } catch (IOException e) {
                Log.e("L6AssetManager", "Error creating new apps file", e);
                return new ArrayList<>();
            }
        }

        return FileUtils.instance().readList(file);
    }

    /**
     * Overwrites keymaps/apps.json with the given list as it stands.
     */
    public final void saveInstalledApps(List installedApps) {
        FileUtils.instance();
        File file = new File(keymapsDirPath + File.separator + "apps.json");
        FileUtils.writeJson(file, installedApps);
    }

    /**
     * Writes the mapping as keymaps/<keymap>/user.json, the same file activateKeymap puts in
     * place, and returns writeJson's result.
     */
    public static boolean saveUserMapping(String keymap, MappingConfigData dto) {
        String sandboxKeymapDir = FileUtils.instance().resolvePath("keymaps", keymap);
        File file = new File(sandboxKeymapDir);
        if (!file.exists()) {
            FileUtils.createDir(keymap);
        }
        return FileUtils.writeJson(new File(file, "user.json"), dto);
    }

    /**
     * Turns each saved entry in devices/devices.json into an InputClassifier bound to a connected
     * InputDevice. Matching runs in three stages: by descriptor, then by device id, then through
     * other saved descriptors that share the same event hub ids. Entries with no match, and
     * virtual entries, are left out. The list is posted to StatusHolder and returned, including
     * when it is empty or an error stopped it partway.
     */
    public List<InputClassifier> loadInputDevices(Context context) {
        File deviceDir = context.getExternalFilesDir("devices");
        // Without external storage there is nothing to read, and nothing is posted to StatusHolder
        // on this path.
        if (deviceDir == null) {
            AppLogger.error("External files directory is null.");
            return new ArrayList<>();
        }

        File targetFile = new File(deviceDir, "devices.json");

        List<InputClassifier> returnDeviceOptions = new ArrayList<>();
        try {
            if (targetFile.exists()) {
                try (FileInputStream fis = new FileInputStream(targetFile);
                     InputStreamReader reader = new InputStreamReader(fis, StandardCharsets.UTF_8)
                ) {
                    List<DeviceValue> deviceList = new ArrayList<>();

                    try {
                        Type listType = new TypeToken<List<DeviceValue>>() {
                        }.getType();
                        // A syntax error leaves deviceList as the empty list. Gson can also return
                        // null, for example for an empty file, which the count below treats as
                        // zero.
                        deviceList = (List<DeviceValue>) new Gson().fromJson(reader, TypeToken.get(listType));
                    } catch (JsonSyntaxException ex) {
                        AppLogger.error("JSON parsing error: Invalid JSON format", ex);
                    }

                    // The count is taken before sanitizing so the log can report drops: 5 entries
                    // read and 3 kept logs "dropped 2/5".
                    int invalidCount = deviceList == null ? 0 : deviceList.size();
                    deviceList = DeviceValue.sanitizeLoadedList(deviceList);
                    if (deviceList.size() != invalidCount) {
                        AppLogger.error("loadInputDevices dropped " + (invalidCount - deviceList.size()) + "/" + invalidCount + " invalid device entries");
                    }
                    // The comparator's order decides the order of the returned list.
                    deviceList.sort(new DeviceComparator());

                    InputManager inputManager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
                    int[] curDevices = inputManager.getInputDeviceIds();
                    if (curDevices == null) {
                        curDevices = new int[0];
                    }

                    // Group connected devices by descriptor
                    Map<String, List<InputDevice>> descriptorMap = new HashMap<>();
                    for (int deviceId : curDevices) {
                        InputDevice device = inputManager.getInputDevice(deviceId);
                        if (device != null) {
                            List<InputDevice> list = descriptorMap.get(device.getDescriptor());
                            if (list != null) {
                                list.add(device);
                            } else {
                                list = new ArrayList<>();
                                list.add(device);
                                descriptorMap.put(device.getDescriptor(), list);
                            }
                        }
                    }

                    // Descriptors of saved devices sharing the same event hub ids
                    Map<String, List<String>> descriptorMergedMap = new HashMap<>();
                    for (DeviceValue deviceValue : deviceList) {
                        if (deviceValue.eventHubDeviceIds.isEmpty()) {
                            continue;
                        }
                        String key = eventHubKey(deviceValue);
                        descriptorMergedMap.computeIfAbsent(key, (s) -> new ArrayList<>()).add(deviceValue.descriptor);
                    }

                    for (DeviceValue value : deviceList) {
                        // Any path containing "virtual", in any case, excludes the entry before
                        // matching starts.
                        if (value.path.toLowerCase(Locale.ROOT).contains("virtual")) {
                            continue;
                        }

                        // Match by descriptor, preferring the same name when the descriptor is shared
                        InputDevice curDevice = null;
                        // Stage one takes the first connected device with an equal descriptor. If
                        // more than one device shares that descriptor, the one whose name equals
                        // showName wins, and otherwise the device found first is used.
                        for (int deviceId : curDevices) {
                            InputDevice device = inputManager.getInputDevice(deviceId);
                            if (device != null && device.getDescriptor().equals(value.descriptor)) {
                                List<InputDevice> list = descriptorMap.get(device.getDescriptor());
                                if (list != null) {
                                    if (list.size() == 1) {
                                        curDevice = device;
                                    } else {
                                        for (InputDevice device2 : list) {
                                            if (Objects.equals(device2.getName(), value.showName)) {
                                                curDevice = device2;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (curDevice == null) {
                                    curDevice = device;
                                }
                                break;
                            }
                        }

                        // Fall back to matching by device id
                        if (curDevice == null) {
                            for (int deviceId : curDevices) {
                                InputDevice device = inputManager.getInputDevice(deviceId);
                                if (device != null) {
                                    if (value.eventHubDeviceIds.contains(deviceId) || (value.eventHubDeviceIds.isEmpty() && Objects.equals(deviceId, value.id))) {
                                        curDevice = device;
                                        break;
                                    }
                                }
                            }
                        }

                        if (curDevice == null) {
                            AppLogger.verbose("InputDevice is Null, " + value.id + ":" + value.showName);
                            // Stage three only applies to entries that have event hub ids. It
                            // tries the descriptors recorded under the same key in saved order and
                            // takes the first connected device carrying one of them, which lets a
                            // device found under another entry's descriptor stand in.
                            if (value.eventHubDeviceIds.isEmpty()) {
                                continue;
                            }
                            List<String> descriptors = descriptorMergedMap.get(eventHubKey(value));
                            if (descriptors != null) {
                                outer:
                                for (String descriptor : descriptors) {
                                    for (int deviceId : curDevices) {
                                        InputDevice device = inputManager.getInputDevice(deviceId);
                                        if (device != null && Objects.equals(device.getDescriptor(), descriptor)) {
                                            curDevice = device;
                                            AppLogger.verbose("InputDevice merged fallback, " + value.id + ":" + value.showName + " -> " + deviceId + ":" + device.getName());
                                            break outer;
                                        }
                                    }
                                }
                            }
                        }

                        if (curDevice == null) {
                            AppLogger.verbose("InputDevice is Null, " + value.id + ":" + value.showName);
                            continue;
                        }

                        // Each matched entry is wrapped with its saved path, the saved value and
                        // the chosen live device.
                        returnDeviceOptions.add(new InputClassifier(value.path, value, curDevice));
                    }
                }
            }
        } catch (Throwable e) {
            AppLogger.error("Error managing device files", e);
        }

        StatusHolder holder = StatusHolder.instance;
        holder.successState.postValue(returnDeviceOptions);

        return returnDeviceOptions;
    }

    /** The global config (profile) held by the manager: reset() replaces it until save() writes it. */
    public GlobalConfig profile;

    /** The global config as last saved, by whichever screen or process saved it. */
    public GlobalConfig getProfile() {
        // Reloads from disk on every call, replacing the held profile, so a default set by reset()
        // is lost unless save() runs first.
        profile = loadGlobalConfig();
        return profile;
    }

    /** Back to the default global config; save() writes it. */
    public void reset() {
        profile = new GlobalConfig();
        profile.ensureDefaults();
    }

    /**
     * With no profile held, the config is loaded from disk, with defaults applied, and written
     * straight back.
     */
    public boolean save() {
        return FileUtils.saveGlobalConfig(profile != null ? profile : getProfile());
    }

    /** The apps that have mappings (keymaps/apps.json). */
    public List getMappingAppsFromFile() {
        return loadInstalledApps();
    }

    public void updateMappingApps(List mappingApps) {
        saveInstalledApps(mappingApps);
    }

    /** After an update of the app the engine it installed is old: it is asked to update itself. */
    public void onAppUpdated() {
        setUpdateCoreFlag();
    }
}
