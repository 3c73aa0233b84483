/*
 * Gson hooks for writing and reading macro commands by their concrete class. serialize passes the
 * runtime class so subclass fields are written. deserialize reads the commandType tag, maps it
 * through classOf to a class, and lets Gson fill that class. Input that is not an object throws,
 * while a missing, non-text or unknown tag yields null, which Macro's checks then skip.
 */
package com.tortavio.base.mapping.key.cmd;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Gson adapter for MacroCommand: writes a command with the fields of its own class and reads it
 * back as the class its "commandType" names. A command of an unknown type reads as null.
 */
public class MacroCommandSerializer implements JsonSerializer<MacroCommand>, JsonDeserializer<MacroCommand> {

    @Override
    public JsonElement serialize(MacroCommand src, Type typeOfSrc, JsonSerializationContext context) {
        // Uses the runtime class rather than typeOfSrc, so a TapCommand is written with its
        // position as well as its commandType.
        return context.serialize(src, src.getClass());
    }

    @Override
    public MacroCommand deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (!json.isJsonObject()) {
            throw new JsonParseException("A macro command must be a JSON object: " + json);
        }
        JsonElement typeElement = json.getAsJsonObject().get("commandType");
        if (typeElement == null || !typeElement.isJsonPrimitive()) {
            // A tag that is absent, a JSON null, an object or an array gives null instead of an
            // exception; for example, {} reads as null.
            return null;
        }
        // A numeric tag such as 3 becomes the string "3", fails the name lookup, and also reads as
        // null.
        Class<? extends MacroCommand> type = classOf(typeElement.getAsString());
        return type == null ? null : context.deserialize(json, type);
    }

    private static Class<? extends MacroCommand> classOf(String name) {
        MacroCommandType type;
        try {
            // valueOf matches names exactly and case-sensitively, so "tapCommand" counts as
            // unknown.
            type = MacroCommandType.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
        switch (type) {
            case TapCommand: return TapCommand.class;
            case DelayCommand: return DelayCommand.class;
            case AimingModeCommand: return AimingModeCommand.class;
            case SwitchSceneCommand: return SwitchSceneCommand.class;
            case ShortcutCommand: return ShortcutCommand.class;
            case ResetCommand: return ResetCommand.class;
            case RecoilCommand: return RecoilCommand.class;
            case VirtualMouseCommand: return VirtualMouseCommand.class;
            // Reached only by a MacroCommandType value that has no case here; such commands read
            // as null.
            default: return null;
        }
    }
}
