/*
 * Keeps the app's storage layout in one place: paths are rebuilt from getBaseDir on every call,
 * and every mapping file goes out through writeJson and comes back through readConfig, both using
 * the shared Gson from JsonUtils. Before a package's mappings are loaded, preparePackageFiles
 * calls createDir, which fills in user.json and any missing profile slots. backupName then tells
 * which slot user.json stands for by finding the one absent file. The flag helpers create or
 * delete empty files and report failures only to the log. Static methods need no instance;
 * getInstance serves the instance methods.
 */
package com.tortavio.base.utils;

import android.os.Environment;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.tortavio.base.mapping.GlobalConfig;
import com.tortavio.base.mapping.MappingConfigData;
import com.tortavio.base.mapping.MappingData;
import com.tortavio.base.mapping.SceneData;
import com.tortavio.base.mapping.key.Macro;
import com.tortavio.base.mapping.key.RotationState;
import com.tortavio.base.model.AppValue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

/**
 * The app's files on shared storage, under Android/data/com.tortavio.master/files/ (the folders
 * MappingManager names: keymaps, exe, installed_apps, devices, log). A package's mapping files are
 * keymaps/&lt;package&gt;/: user.json is the active profile and user1.json to user3.json the
 * others; the slot whose file is missing is the one user.json came from. keymaps/global.json holds
 * the GlobalConfig.
 */
public final class FileUtils {
    private static final String TAG = "FileUtils";
    private static final String PACKAGE_NAME = "com.tortavio.master";
    private static final String ACTIVE_FILE = "user.json";
    private static final String[] PROFILE_FILES = {"user1.json", "user2.json", "user3.json"};

    private static FileUtils sInstance;

    private FileUtils() {
    }

    /**
     * Lazily creates the one instance; synchronized so two first calls on different threads cannot
     * each build one.
     */
    public static synchronized FileUtils getInstance() {
        if (sInstance == null) {
            sInstance = new FileUtils();
        }
        return sInstance;
    }

    /**
     * Returns the same object as getInstance.
     */
    public static FileUtils instance() {
        return getInstance();
    }

    /**
     * The app's folder on shared storage.
     */
    public static Path getBaseDir() {
        // Rebuilt from the external storage root on every call, so nothing here is cached.
        return Paths.get(Environment.getExternalStorageDirectory().getPath(), "Android", "data", PACKAGE_NAME, "files");
    }

    private static File keymapDir(String packageName) {
        // keymaps/<package> under the base folder; this only builds the path, and createDir is
        // what makes the folder.
        return getBaseDir().resolve("keymaps").resolve(packageName).toFile();
    }

    /**
     * The path of a file under the base folder, e.g. resolvePath("log", ".writeLog").
     */
    public String resolvePath(String... parts) {
        // Each part is resolved onto the path so far, so an absolute part replaces everything
        // before it, as Path.resolve does; with no parts the base folder itself comes back.
        Path path = getBaseDir();
        for (String part : parts) {
            path = path.resolve(part);
        }
        return path.toString();
    }

    /**
     * The path of a file (such as the flag file ".keepalive") in the base folder.
     */
    public String getPath(String name) {
        return resolvePath(name);
    }

    /**
     * Creates the flag file, or deletes it when on is false. The engine polls these files.
     */
    public static void setFlag(String path, boolean on) {
        File file = new File(path);
        // Turning a flag off goes through deleteFile, so a flag that is already gone counts as
        // done.
        if (!on) {
            deleteFile(path);
            return;
        }
        try {
            File parent = file.getParentFile();
            // The parent is made first because createNewFile does not create missing folders.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // An existing flag file is left untouched; only its presence matters.
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            // A failure is only logged, and the method returns nothing either way.
            Log.e(TAG, "setFlag " + path, e);
        }
    }

    /**
     * Deletes a file or an empty folder; true when nothing is left at the path.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        // A missing path gives true without any delete call; File.delete returns false for a
        // folder that still has content.
        return !file.exists() || file.delete();
    }

    /**
     * Deletes the file or folder; a folder with its content when recursive is true. True when
     * nothing is left at the path.
     */
    public static boolean deleteFile(Path path, boolean recursive) {
        if (!Files.exists(path)) {
            return true;
        }
        try {
            // Files.walk lists a folder before its content. Sorting in reverse puts every child
            // first, e.g. a, a/b, a/b/c becomes a/b/c, a/b, a, so each folder is already empty
            // when it is deleted.
            if (recursive && Files.isDirectory(path)) {
                try (Stream<Path> walk = Files.walk(path)) {
                    for (Path p : (Iterable<Path>) walk.sorted(Comparator.reverseOrder())::iterator) {
                        Files.deleteIfExists(p);
                    }
                }
            } else {
                // Without recursive, a folder with content makes deleteIfExists throw, and the
                // catch below turns that into false.
                Files.deleteIfExists(path);
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "deleteFile " + path, e);
            return false;
        }
    }

    /**
     * The file's text, or null when it cannot be read.
     */
    public static String readText(File file) {
        try {
            // Decoded as UTF-8 whatever the platform default is; any read error, including a
            // missing file, gives null.
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(TAG, "readText " + file, e);
            return null;
        }
    }

    /**
     * Writes the object as JSON (mappings and macro commands by type), creating the folders.
     */
    public static boolean writeJson(File file, Object value) {
        try {
            File parent = file.getParentFile();
            // Returns false before anything is written when the folders cannot be made.
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                return false;
            }
            // Files.write replaces the whole content of an existing file; the shared Gson writes
            // mappings and macro commands through their registered serializers.
            Files.write(file.toPath(), JsonUtils.instance.gson.toJson(value).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            Log.e(TAG, "writeJson " + file, e);
            return false;
        }
    }

    /**
     * An app list (apps.json); empty when the file is missing or broken.
     */
    public List<AppValue> readList(File file) {
        // A missing, unreadable or blank file all end as an empty list, never null.
        String json = file.exists() ? readText(file) : null;
        if (json == null || json.trim().isEmpty()) {
            return new ArrayList<>();
        }
        try {
            List<AppValue> list = JsonUtils.instance.gson.fromJson(json, new TypeToken<List<AppValue>>() {
            }.getType());
            if (list == null) {
                return new ArrayList<>();
            }
            // Copied into a list of its own, so null entries (e.g. from a JSON [null, {...}]) can
            // be removed and the caller may change the result.
            List<AppValue> result = new ArrayList<>(list);
            result.removeIf(Objects::isNull);
            return result;
        } catch (JsonParseException e) {
            Log.e(TAG, "readList " + file, e);
            return new ArrayList<>();
        }
    }

    /**
     * Saves keymaps/global.json.
     */
    public static boolean saveGlobalConfig(GlobalConfig config) {
        // Goes through writeJson like the mapping files, so the keymaps folder is created when
        // needed.
        return writeJson(getBaseDir().resolve("keymaps").resolve("global.json").toFile(), config);
    }

    /**
     * Stores a changed global config for the engine; false when it could not be written.
     */
    public static boolean isSupported(GlobalConfig config) {
        // Its result is exactly saveGlobalConfig's: true when global.json was written.
        return saveGlobalConfig(config);
    }

    /**
     * The profile slot (user1.json to user3.json) that the active user.json belongs to: the one
     * whose file is missing from the package's folder, the first slot when none is.
     */
    public static String backupName(String packageName) {
        File dir = keymapDir(packageName);
        // Slots are checked in order, so when several are missing the lowest wins: with only
        // user3.json present, user1.json is returned.
        for (String name : PROFILE_FILES) {
            if (!new File(dir, name).exists()) {
                return name;
            }
        }
        return PROFILE_FILES[0];
    }

    /**
     * Makes the package's folder complete: user.json and every profile file other than the active
     * one's slot, each new one holding an empty profile with one default scene.
     */
    public static boolean createDir(String packageName) {
        File dir = keymapDir(packageName);
        // Returns false at once when the package folder cannot be made; no file is tried.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        boolean ok = true;
        File active = new File(dir, ACTIVE_FILE);
        if (!active.exists()) {
            // An existing user.json is never overwritten; only a missing one gets a fresh profile.
            ok = writeJson(active, newConfig());
        }
        // Worked out after user.json is settled. In a brand-new folder all slots are missing, so
        // user1.json stays empty and only user2.json and user3.json are written; when all three
        // exist, nothing is written.
        String activeSlot = backupName(packageName);
        for (String name : PROFILE_FILES) {
            File file = new File(dir, name);
            if (!name.equals(activeSlot) && !file.exists()) {
                // &= keeps the loop going after a failed write so every slot is tried, while the
                // result stays false once any write fails.
                ok &= writeJson(file, newConfig());
            }
        }
        return ok;
    }

    /**
     * Makes sure the package has its mapping files before they are loaded.
     */
    public static void preparePackageFiles(String packageName) {
        // The caller is not told of a failure; it only shows in the log.
        if (!createDir(packageName)) {
            Log.e(TAG, "preparePackageFiles failed for " + packageName);
        }
    }

    /**
     * Each call builds a new object, so no two files share one config; adding to scenes directly
     * relies on MappingConfigData starting with a list.
     */
    private static MappingConfigData newConfig() {
        MappingConfigData config = new MappingConfigData();
        SceneData scene = new SceneData();
        scene.sceneName = "Scene1";
        scene.isDefault = true;
        config.scenes.add(scene);
        return config;
    }

    /**
     * True when the package has an active profile holding at least one mapping.
     */
    public static boolean hasUserMapping(String packageName) {
        // Only user.json is looked at; the profile slots do not count.
        File file = new File(keymapDir(packageName), ACTIVE_FILE);
        if (!file.exists()) {
            return false;
        }
        MappingConfigData config = readConfig(file);
        if (config == null) {
            return false;
        }
        // readConfig has already replaced null lists with empty ones, so no null checks are needed
        // here; a file with scenes but no mappings gives false.
        for (SceneData scene : config.scenes) {
            if (!scene.mappings.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same as hasUserMapping.
     */
    public static boolean hasMappingFile(String packageName) {
        return hasUserMapping(packageName);
    }

    /**
     * A mapping file of the package (e.g. "user.json"); null when it is missing or broken.
     */
    public MappingConfigData loadMappingConfig(String packageName, String fileName) {
        File file = new File(keymapDir(packageName), fileName);
        // The file name is joined to the package folder as given; a missing or unparsable file
        // gives null, so callers must check.
        return file.exists() ? readConfig(file) : null;
    }

    /**
     * Same as loadMappingConfig, for the app in front.
     */
    public MappingConfigData loadSceneConfig(String packageName, String fileName) {
        return loadMappingConfig(packageName, fileName);
    }

    /**
     * Reads a mapping file. Missing lists become empty, and mappings or macro commands of a type
     * this version does not know are dropped.
     */
    private static MappingConfigData readConfig(File file) {
        String json = readText(file);
        // Blank text is treated like an unreadable file: null rather than an empty config.
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        MappingConfigData config;
        try {
            // Malformed JSON ends in null and a log entry; the file itself is left alone.
            config = JsonUtils.instance.gson.fromJson(json, MappingConfigData.class);
        } catch (JsonParseException e) {
            Log.e(TAG, "readConfig " + file, e);
            return null;
        }
        // Gson returns null for a file holding the JSON literal null, and that null is passed on.
        if (config == null) {
            return null;
        }
        // From here the config is normalized in place, so no caller has to handle null lists or
        // null entries; e.g. {} becomes a config with an empty scenes list.
        if (config.scenes == null) {
            config.scenes = new ArrayList<>();
        }
        config.scenes.removeIf(Objects::isNull);
        for (SceneData scene : config.scenes) {
            if (scene.mappings == null) {
                scene.mappings = new ArrayList<>();
            }
            scene.mappings.removeIf(Objects::isNull);
            for (MappingData mapping : scene.mappings) {
                // Only Macro mappings carry nested command lists; each of the three lists may be
                // absent and then stays null, and only null entries are removed from the others.
                if (mapping instanceof Macro && ((Macro) mapping).states != null) {
                    for (RotationState state : ((Macro) mapping).states) {
                        if (state.keyDownCommands != null) state.keyDownCommands.removeIf(Objects::isNull);
                        if (state.keyUpCommands != null) state.keyUpCommands.removeIf(Objects::isNull);
                        if (state.loopCommands != null) state.loopCommands.removeIf(Objects::isNull);
                    }
                }
            }
        }
        return config;
    }
}
