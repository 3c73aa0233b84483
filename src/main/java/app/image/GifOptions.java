/*
 * Two memory-only Glide options: the decode format defaults to DecodeFormat.DEFAULT, and
 * DISABLE_ANIMATION defaults to false, which StreamGifDecoder.handles checks.
 */
package app.image;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;

public abstract class GifOptions {
    public static final Option DECODE_FORMAT = Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.DEFAULT);
    public static final Option DISABLE_ANIMATION = Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", Boolean.FALSE);
}
