package com.tortavio.base.mapping;

import java.util.ArrayList;
import java.util.List;

/*
 * Stores a profile as a list of SceneData entries.
 */

public class MappingConfigData {
    /**
     * No default, so it stays null until assigned.
     */
    public String protocolVersion;
    public DeviceType deviceType = DeviceType.Mixed;

    /**
     * All scenes for this profile. New profiles start empty.
     */
    public List<SceneData> scenes = new ArrayList<>();

    /**
     * New profiles are sharable unless this is cleared.
     */
    public boolean sharable = true;

}
