package app.image;

import app.load.DecodeFormat;
import app.load.Option;

public abstract class GifOptions {
    public static final Option DECODE_FORMAT = Option.a(DecodeFormat.c, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
    /**
     * Defaults to false. StreamGifDecoder declines every source while this is true.
     */
    public static final Option DISABLE_ANIMATION = Option.a(Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}
