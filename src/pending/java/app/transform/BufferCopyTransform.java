package app.transform;

import options.TransformOptions;

import resource.DataRef;

import results.BytesResult;

import app.image.GifFrameLoader;
import app.image.ValueHolder;

import buffers.BufferUtils;

import com.google.android.material.datepicker.l_2;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The kind picks the behaviour: 0 passes the input through, and any other value copies the
 * decoder's bytes.
 */
public final class BufferCopyTransform implements Transformer {
    public final int kind;

    /**
     * A shared kind-0 instance, so callers need not allocate one for a pass-through.
     */
    public static final BufferCopyTransform identity = new BufferCopyTransform(0);

    public BufferCopyTransform(int i) {
        this.kind = i;
    }

    @Override
    public final DataRef transform(DataRef result, TransformOptions options) {
        switch (this.kind) {
            case 0:
                return result; // returns the result as is (no transformation)
            default:
                // Any non-zero kind expects a ValueHolder whose loader is a GifFrameLoader; other
                // inputs fail the casts.
                Object v = result.get();
                ByteBuffer buf = ((GifFrameLoader) ((ValueHolder) v).state.loader).decoder.data.asReadOnlyBuffer();
                AtomicReference bufferRef = BufferUtils.bufferRef;
                l_2 backing;
                if (!buf.isReadOnly() && buf.hasArray()) {
                    byte[] array = buf.array();
                    int arrayOffset = buf.arrayOffset();
                    int limit = buf.limit();
                    backing = new l_2(array, arrayOffset, limit);
                } else {
                    backing = null;
                }
                byte[] bytes;
                copy: {
                    // The backing array is reused only when it spans the whole buffer
                    if (backing != null && backing.a == 0) {
                        int length = ((byte[]) backing.c).length;
                        if (backing.b == length) {
                            bytes = buf.array();
                            break copy;
                        }
                    }
                    // The copy works on its own read-only view, so rewinding it leaves the source
                    // buffer's position untouched.
                    ByteBuffer dupBuf = buf.asReadOnlyBuffer();
                    bytes = new byte[dupBuf.limit()];
                    // Starting from 0 copies everything up to the limit, whatever the position
                    // was; a limit of 1024 gives a 1024-byte array.
                    dupBuf.position(0);
                    dupBuf.get(bytes);
                }
                return new BytesResult(bytes);
        }
    }
}
