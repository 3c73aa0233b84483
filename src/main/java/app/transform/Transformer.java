/*
 * Contract for converting one Glide Resource into another, given Options.
 */
package app.transform;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public interface Transformer {
    Resource transform(Resource result, Options options);
}
