package app.overlay;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class RenderStateHolder {
    /**
     * activeSceneId starts at -1, and renderSignature starts null until assigned.
     */
    public static int activeSceneId = -1;
    public static RenderSignature renderSignature;
    public static long lastUpdateTime;
    public static boolean dirty;
    public static final LinkedHashMap cache = new LinkedHashMap<>();
    public static final z3.h_2 stateHolder;
    public static final ArrayList pendingQueue;

    static {
        // stateHolder is built once, at class load, from MappingGsonProvider.INSTANCE.
        MappingGsonProvider factory = MappingGsonProvider.INSTANCE;
        stateHolder = new z3.h_2(factory);
        pendingQueue = new ArrayList<>();
    }
}
