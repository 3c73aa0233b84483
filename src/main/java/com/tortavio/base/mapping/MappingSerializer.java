/*
 * Gson adapter that keeps the concrete mapping subclass through a JSON round trip. Writing
 * delegates to Gson with the runtime class, so every subclass field is written, mappingType
 * included. Reading takes mappingType, maps it through MappingType to a class, and lets Gson fill
 * an instance of that class. A missing, non-primitive or unknown type name yields null instead of
 * an error, so a loaded list of mappings may hold null entries; SceneData.getMinVersion skips
 * these. Only a non-object element throws.
 */
package com.tortavio.base.mapping;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.tortavio.base.mapping.key.Aiming;
import com.tortavio.base.mapping.key.CameraPanStick;
import com.tortavio.base.mapping.key.Dpad;
import com.tortavio.base.mapping.key.DpadStick;
import com.tortavio.base.mapping.key.FourWaySwipe;
import com.tortavio.base.mapping.key.FreeLook;
import com.tortavio.base.mapping.key.FreeLookStick;
import com.tortavio.base.mapping.key.Info;
import com.tortavio.base.mapping.key.Macro;
import com.tortavio.base.mapping.key.Moba;
import com.tortavio.base.mapping.key.MobaCancel;
import com.tortavio.base.mapping.key.MobaDpad;
import com.tortavio.base.mapping.key.MobaStick;
import com.tortavio.base.mapping.key.Recoil;
import com.tortavio.base.mapping.key.RightButtonMove;
import com.tortavio.base.mapping.key.SimpleSwipe;
import com.tortavio.base.mapping.key.StickMouse;
import com.tortavio.base.mapping.key.Swipe;
import com.tortavio.base.mapping.key.Tap;
import com.tortavio.base.mapping.key.ZoomIo;

import java.lang.reflect.Type;

/**
 * Gson adapter for MappingData: writes a mapping with the fields of its own class and reads it
 * back as the class its "mappingType" names. A mapping of an unknown type reads as null.
 */
public class MappingSerializer implements JsonSerializer<MappingData>, JsonDeserializer<MappingData> {

    /**
     * src must not be null, since its class is read. This relies on the adapter being registered
     * for MappingData exactly; as a hierarchy adapter, the subclass call would come back here.
     */
    @Override
    public JsonElement serialize(MappingData src, Type typeOfSrc, JsonSerializationContext context) {
        // The runtime class is not MappingData itself, so Gson does not come back here.
        return context.serialize(src, src.getClass());
    }

    @Override
    public MappingData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Arrays and primitives throw here rather than reading as null.
        if (!json.isJsonObject()) {
            throw new JsonParseException("A mapping must be a JSON object: " + json);
        }
        JsonObject object = json.getAsJsonObject();
        JsonElement typeElement = object.get("mappingType");
        // A missing, null, object or array type gives null instead of throwing, so one bad entry
        // does not fail the whole list.
        if (typeElement == null || !typeElement.isJsonPrimitive()) {
            return null;
        }
        Class<? extends MappingData> type = classOf(typeElement.getAsString());
        // The same JSON, mappingType included, is handed to Gson for the concrete class. That
        // target is a subclass, so this adapter is not entered again.
        return type == null ? null : context.deserialize(json, type);
    }

    private static Class<? extends MappingData> classOf(String name) {
        MappingType type;
        try {
            // valueOf is exact and case-sensitive: "Tap" matches, while "tap" or " Tap" throws and
            // yields null.
            type = MappingType.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
        // UNKNOWN has no case and falls through to default, so it reads as null just like an
        // unrecognized name. A new MappingType constant needs a case here, or its mappings are
        // dropped on load.
        switch (type) {
            case Tap: return Tap.class;
            case Aiming: return Aiming.class;
            case FreeLook: return FreeLook.class;
            case DpadStick: return DpadStick.class;
            case CameraPanStick: return CameraPanStick.class;
            case StickMouse: return StickMouse.class;
            case Swipe: return Swipe.class;
            case Recoil: return Recoil.class;
            case Moba: return Moba.class;
            case MobaStick: return MobaStick.class;
            case MobaDpad: return MobaDpad.class;
            case MobaCancel: return MobaCancel.class;
            case Macro: return Macro.class;
            case FreeLookStick: return FreeLookStick.class;
            case ZoomIo: return ZoomIo.class;
            case SimpleSwipe: return SimpleSwipe.class;
            case FourWaySwipe: return FourWaySwipe.class;
            case Dpad: return Dpad.class;
            case RightButtonMove: return RightButtonMove.class;
            case Info: return Info.class;
            default: return null;
        }
    }
}
