/*
 * Builds one Gson when the class loads and shares it through instance; FileUtils uses it for every
 * mapping file and app list. Gson matches type adapters on the declared type, so every field or
 * list element declared as MappingData or MacroCommand goes through its serializer.
 */
package com.tortavio.base.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tortavio.base.mapping.MappingData;
import com.tortavio.base.mapping.MappingSerializer;
import com.tortavio.base.mapping.key.cmd.MacroCommand;
import com.tortavio.base.mapping.key.cmd.MacroCommandSerializer;

/**
 * The Gson for mapping files: mappings and macro commands are written and read by type through
 * MappingSerializer and MacroCommandSerializer, so a round trip gives back the same classes.
 */
public final class JsonUtils {
    public static final JsonUtils instance = new JsonUtils();

    public final Gson gson;

    private JsonUtils() {
        gson = new GsonBuilder()
                .registerTypeAdapter(MappingData.class, new MappingSerializer())
                .registerTypeAdapter(MacroCommand.class, new MacroCommandSerializer())
                .create();
    }
}
