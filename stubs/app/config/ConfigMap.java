// Stand-in for Glide's GlideExperiments.Builder (its map of experiments is private there).
package app.config;

import java.util.HashMap;
import java.util.Map;

/** The experiments switched on for an image loader, by class; the loader keeps a copy of them. */
public class ConfigMap {
    public final Map<Class<?>, Object> values = new HashMap<>();
}
