/*
 * Implements Transformer for Glide resources in two modes picked by kind. Kind 0 returns the input
 * resource unchanged and backs the shared identity instance. Any other kind reads the
 * GifDrawable's ByteBuffer and wraps its bytes in a BytesResource, reusing the buffer's backing
 * array when it covers the whole buffer and copying otherwise.
 */
package app.transform;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class BufferCopyTransform implements Transformer {
    /**
     * 0 means pass-through; any other value expects the resource to hold a GifDrawable.
     */
    public final int kind;

    public static final BufferCopyTransform identity = new BufferCopyTransform(0);

    public BufferCopyTransform(int i) {
        this.kind = i;
    }

    @Override
    public final Resource transform(Resource result, Options options) {
        switch (this.kind) {
            case 0:
                return result; // returns the result as is (no transformation)
            default:
                Object v = result.get();
                // The resource must hold a GifDrawable, since the value is cast without a check.
                ByteBuffer buf = ((GifDrawable) v).getBuffer();
                ByteBuffer backing;
                // Only a writable, array-backed buffer is considered for reuse; other buffers
                // always take the copy path.
                if (!buf.isReadOnly() && buf.hasArray()) {
                    byte[] array = buf.array();
                    int arrayOffset = buf.arrayOffset();
                    int limit = buf.limit();
                    backing = buf;
                } else {
                    backing = null;
                }
                byte[] bytes;
                copy: {
                    // The backing array is reused only when it spans the whole buffer
                    if (backing != null && backing.arrayOffset() == 0) {
                        int length = backing.array().length;
                        // Reuse needs offset 0 and a limit equal to the array length; a 1024-byte
                        // array with limit 1024 is shared as is, while limit 800 copies 800 bytes.
                        if (backing.limit() == length) {
                            bytes = buf.array();
                            break copy;
                        }
                    }
                    // Copying goes through a read-only view set to position 0, so the source
                    // buffer's own position is not moved and bytes from 0 to limit are taken.
                    ByteBuffer dupBuf = buf.asReadOnlyBuffer();
                    bytes = new byte[dupBuf.limit()];
                    dupBuf.position(0);
                    dupBuf.get(bytes);
                }
                return new BytesResource(bytes);
        }
    }
}
