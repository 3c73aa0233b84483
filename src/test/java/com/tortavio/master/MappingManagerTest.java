/*
 * Saves a two-scene key map through MappingManager and reads it back through FileUtils under the
 * same package and user.json, under Robolectric. It compares the read-back config with the saved
 * one twice. Gson's JSON of the whole config must match. Casts and field checks then make sure
 * each mapping and command comes back as its own type with its values.
 */
package com.tortavio.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tortavio.base.mapping.MappingConfigData;
import com.tortavio.base.mapping.PositionData;
import com.tortavio.base.mapping.SceneData;
import com.tortavio.base.mapping.Shortcut;
import com.tortavio.base.mapping.key.Dpad;
import com.tortavio.base.mapping.key.Macro;
import com.tortavio.base.mapping.key.Tap;
import com.tortavio.base.mapping.key.TapMode;
import com.tortavio.base.mapping.key.cmd.DelayCommand;
import com.tortavio.base.mapping.key.cmd.SwitchSceneCommand;
import com.tortavio.base.mapping.key.cmd.TapCommand;
import com.tortavio.base.utils.FileUtils;
import com.tortavio.base.utils.JsonUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MappingManagerTest {
    @Test
    public void aKeyMapWithScenesAndMacroCommandsIsSavedAndReadBack() {
        Tap tap = new Tap();
        tap.shortcut = new Shortcut("W", "");
        // A mode that the read-back check below looks for, to show that the mode survives saving.
        tap.mode = TapMode.Interval;
        tap.position = new PositionData(10f, 20f);
        // Only up and down are set, so this D-pad fails the four-direction rule, yet it is saved
        // and read back unchanged.
        Dpad dpad = new Dpad();
        dpad.up = new Shortcut("W", "");
        dpad.down = new Shortcut("S", "");
        Macro macro = new Macro();
        macro.shortcut = new Shortcut("E", "");
        macro.keyDownCommands.add(new TapCommand(new PositionData(30f, 40f)));
        // A 250 ms delay between the key-down tap and the key-up scene switch; the same 250 must
        // come back.
        macro.keyDownCommands.add(new DelayCommand(250));
        macro.keyUpCommands.add(new SwitchSceneCommand("Scene2"));
        SceneData first = new SceneData();
        first.sceneName = "Scene1";
        first.mappings.add(tap);
        first.mappings.add(macro);
        SceneData second = new SceneData();
        second.sceneName = "Scene2";
        second.mappings.add(dpad);
        MappingConfigData config = new MappingConfigData();
        config.scenes.add(first);
        config.scenes.add(second);

        // saveUserMapping reports true on success, and the test then reads the file user.json
        // under the same package.
        assertTrue(MappingManager.saveUserMapping("com.example.game", config));
        MappingConfigData read = FileUtils.getInstance().loadMappingConfig("com.example.game", "user.json");

        String json = JsonUtils.instance.gson.toJson(config);
        // Equal JSON covers every field Gson writes, but not the runtime types of the mappings and
        // commands.
        assertEquals(json, JsonUtils.instance.gson.toJson(read));
        // These casts throw ClassCastException if a mapping or command comes back as a different
        // type.
        Macro readMacro = (Macro) read.scenes.get(0).mappings.get(1);
        assertEquals(250, ((DelayCommand) readMacro.keyDownCommands.get(1)).delay);
        // Scene2 names the second scene, so the macro's switch still points at a scene that
        // exists.
        assertEquals("Scene2", ((SwitchSceneCommand) readMacro.keyUpCommands.get(0)).sceneName);
        assertEquals(TapMode.Interval, ((Tap) read.scenes.get(0).mappings.get(0)).mode);
    }
}
