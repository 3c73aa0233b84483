/*
 * Glide decoder for GIF data arriving as an InputStream. handles accepts a source only when
 * animation is not disabled and the header parsers report a GIF. decode copies the whole stream
 * into memory before passing a ByteBuffer to ByteBufferGifDecoder.
 */
package app.image;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class StreamGifDecoder implements ResourceDecoder {
    public final ArrayPool arrayPool;
    public final ByteBufferGifDecoder gifDecoder;
    public final ArrayList parsers;

    public StreamGifDecoder(ArrayList parsers, ByteBufferGifDecoder gifDecoder, ArrayPool arrayPool) {
        super();
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) {
        InputStream stream = (InputStream) source;
        ByteArrayOutputStream output = new ByteArrayOutputStream(16384);
        byte[] data;
        try {
            // Reads at most 16384 bytes per call; a 40000-byte stream might arrive as 16384, 16384
            // and 7232, and then -1 ends the loop.
            byte[] chunk = new byte[16384];
            while(true) {
                int read = stream.read(chunk);
                if(read == -1) {
                    break;
                }

                output.write(chunk, 0, read);
            }

            output.flush();
            data = output.toByteArray();
        }
        catch(IOException e) {
            // Priority 5 is Log.WARN; a read failure is logged when that level is enabled and
            // yields null, meaning no resource.
            if(Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }

            data = null;
        }

        if(data == null) {
            return null;
        }

        return this.gifDecoder.decode(ByteBuffer.wrap(data), width, height, options);
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        InputStream stream = (InputStream) source;
        // The option is checked first, so when animation is disabled the && short-circuits and the
        // stream header is never read.
        return !(Boolean) options.get(GifOptions.DISABLE_ANIMATION) && com.bumptech.glide.load.ImageHeaderParserUtils.getType(this.parsers, stream, this.arrayPool) == ImageHeaderParser.ImageType.GIF;
    }
}
