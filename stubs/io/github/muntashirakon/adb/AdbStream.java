// Stand-in for libadb-android's AdbStream (io.github.muntashirakon.adb), written from this app's calls.
package io.github.muntashirakon.adb;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * One service stream of an adb connection (e.g. "shell:ls"): what the daemon writes to it is read
 * through openInputStream() until the daemon closes the stream; close() closes it from this side.
 */
public class AdbStream implements Closeable {
    /**
     * Only reading is offered by this stub; libadb-android's AdbStream can also be written to,
     * through write and openOutputStream.
     */
    private static final byte[] END = new byte[0];

    private final AbsAdbConnectionManager manager;
    final int localId;
    volatile int remoteId;
    private final LinkedBlockingQueue<byte[]> received = new LinkedBlockingQueue<>();
    private volatile boolean closed;

    AdbStream(AbsAdbConnectionManager manager, int localId) {
        this.manager = manager;
        this.localId = localId;
    }

    void onData(byte[] data) {
        received.add(data);
    }

    void onClosed() {
        closed = true;
        received.add(END);
    }

    public boolean isClosed() {
        return closed;
    }

    /** The bytes the daemon writes to this stream; it ends when the daemon closes the stream. */
    public InputStream openInputStream() {
        return new InputStream() {
            private byte[] chunk = new byte[0];
            private int position;
            private boolean ended;

            private boolean fill() throws IOException {
                while (!ended && position >= chunk.length) {
                    byte[] next;
                    try {
                        next = received.poll(100, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        throw new IOException("interrupted", e);
                    }
                    if (next == null) {
                        if (!manager.isConnected()) {
                            ended = true;
                        }
                        continue;
                    }
                    if (next == END) {
                        ended = true;
                    } else {
                        chunk = next;
                        position = 0;
                    }
                }
                return position < chunk.length;
            }

            @Override
            public int read() throws IOException {
                return fill() ? chunk[position++] & 0xff : -1;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                if (length == 0) {
                    return 0;
                }
                if (!fill()) {
                    return -1;
                }
                int count = Math.min(length, chunk.length - position);
                System.arraycopy(chunk, position, buffer, offset, count);
                position += count;
                return count;
            }
        };
    }

    @Override
    public void close() throws IOException {
        if (!closed) {
            closed = true;
            received.add(END);
            manager.closeStream(this);
        }
    }
}
