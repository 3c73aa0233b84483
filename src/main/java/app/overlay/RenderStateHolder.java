/*
 * Holds process-wide render state in static fields, starting with no active scene (-1) and no
 * render signature. The static block resolves the lazy Gson provider at once, so the first use of
 * this class already builds the Gson instance instead of deferring it.
 */
package app.overlay;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class RenderStateHolder {
    public static int activeSceneId = -1;
    public static RenderSignature renderSignature;
    public static long lastUpdateTime;
    public static boolean dirty;
    public static final LinkedHashMap cache = new LinkedHashMap<>();
    public static final Lazy stateHolder;
    public static final ArrayList pendingQueue;
    /** The Gson of the render signatures (stateHolder's value). */
    public static final com.google.gson.Gson gson;

    static {
        MappingGsonProvider factory = MappingGsonProvider.INSTANCE;
        stateHolder = LazyKt.lazy(factory);
        pendingQueue = new ArrayList<>();
        gson = (com.google.gson.Gson) stateHolder.getValue();
    }
}
