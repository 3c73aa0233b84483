/*
 * Forwards every call unchanged to MappingManager and adds no state or checks of its own, so each
 * method returns, and throws, whatever its MappingManager counterpart does.
 */
package com.bravora.master;

import com.tortavio.base.mapping.GlobalConfig;
import com.tortavio.base.mapping.MappingConfigData;
import com.tortavio.master.MappingManager;

import java.util.ArrayList;

/**
 * The screens' name for com.tortavio.master.MappingManager: getInstance is the one manager, and
 * the static calls hand on to its statics (enableWriteLog / disableWriteLog are its write-log flag).
 */
public final class KeymapStore {
    /**
     * The class has only static members; the private constructor keeps it from being instantiated.
     */
    private KeymapStore() {
    }

    public static MappingManager getInstance() {
        return MappingManager.getInstance();
    }

    /**
     * The keep-alive and update-core flags only have setters here; only the write-log flag can
     * also be cleared.
     */
    public static void setKeepAliveFlag() {
        MappingManager.setKeepAliveFlag();
    }

    public static void setUpdateCoreFlag() {
        MappingManager.setUpdateCoreFlag();
    }

    public static void setWriteLogFlag() {
        MappingManager.setWriteLogFlag();
    }

    public static void clearWriteLogFlag() {
        MappingManager.clearWriteLogFlag();
    }

    public static void enableWriteLog() {
        MappingManager.setWriteLogFlag();
    }

    public static void disableWriteLog() {
        MappingManager.clearWriteLogFlag();
    }

    /**
     * keymap is passed on as given, with no null or empty check.
     */
    public static String backupName(String keymap) {
        return MappingManager.backupName(keymap);
    }

    public static ArrayList<String> listUserKeymapFiles(String keymap) {
        return MappingManager.listUserKeymapFiles(keymap);
    }

    /**
     * The boolean from activating or saving is passed back untouched for the caller to check.
     */
    public static boolean activateKeymap(String keymap, String userKeymap) {
        return MappingManager.activateKeymap(keymap, userKeymap);
    }

    public static boolean saveUserMapping(String keymap, MappingConfigData dto) {
        return MappingManager.saveUserMapping(keymap, dto);
    }

    public static GlobalConfig loadGlobalConfig() {
        return MappingManager.loadGlobalConfig();
    }
}
