/*
 * Keeps a single process-wide TCP link to a local bridge service on the loopback address.
 * `connect` drops any current channel and reuses or creates a one-thread event loop group. It then
 * tries the fixed ports in order, giving each attempt its own Bootstrap whose initializer installs
 * the codec and a handler built from `listener`. `send` writes newline-terminated UTF-8 text over
 * the live channel. `shutdown` closes the channel and stops the group, so the next `connect`
 * starts fresh. `channel` and `eventGroup` are volatile because they are read from callers'
 * threads.
 */
package app.bridge;

import app.bridge2.BridgeClientHandler;

import app.log.AppLogger;

import io.netty.bootstrap.Bootstrap;

import io.netty.channel.Channel;
import io.netty.channel.ChannelConfig;
import io.netty.channel.ChannelFuture;
import io.netty.channel.AdaptiveRecvByteBufAllocator;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.AbstractChannel;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.ChannelPromise;
import io.netty.channel.DefaultSelectStrategyFactory;
import io.netty.channel.DefaultChannelPromise;
import io.netty.util.concurrent.DefaultEventExecutorChooserFactory;

import io.netty.util.concurrent.RejectedExecutionHandlers;
import io.netty.util.concurrent.EventExecutorGroup;
import io.netty.util.concurrent.Future;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.PooledByteBufAllocator;

import java.net.InetAddress;
import java.nio.channels.spi.SelectorProvider;
import java.nio.charset.StandardCharsets;

import io.netty.channel.nio.NioEventLoopGroup;

public class BridgeClient {
    public static final BridgeClient instance = new BridgeClient();
    /**
     * The first port that accepts the connection wins, so the array order sets the preference.
     */
    public static final int[] PORTS = {8704, 8705, 8706, 8707};
    /**
     * BridgeInitializer reads this when each channel is initialised, so it must be assigned before
     * `connect` for the new handler to receive it.
     */
    public BridgeClientHandler listener;
    public volatile Channel channel;
    public volatile NioEventLoopGroup eventGroup;

    private BridgeClient() {
    }

    /**
     * Blocks until the channel has closed. `channel` is cleared in `finally` even when closing
     * throws. An interrupt restores the thread's interrupt flag instead of swallowing it.
     */
    public final void close() {
        try {
            if (this.channel != null && this.channel.isOpen()) {
                try {
                    ((ChannelPromise) ((AbstractChannel) this.channel).close()).sync();
                } catch (InterruptedException e) {
                    AppLogger.error("Interrupted while closing channel: " + e.getMessage());
                    Thread.currentThread().interrupt();
                }
            }
        } catch (Exception e) {
            AppLogger.error("Error closing channel: " + e.getMessage());
        } finally {
            this.channel = null;
        }
    }

    public final boolean connect() {
        // Closing first means a successful connect leaves exactly one channel referenced in
        // `channel`.
        close();
        // The group survives across connects and is rebuilt only when absent or stopping. It has
        // one thread and a null executor, so Netty's default thread factory is used. Tasks
        // submitted after rejection throw.
        if (this.eventGroup == null || this.eventGroup.isShuttingDown()) {
            this.eventGroup = new NioEventLoopGroup(1, (java.util.concurrent.Executor) null, DefaultEventExecutorChooserFactory.INSTANCE, SelectorProvider.provider(), DefaultSelectStrategyFactory.INSTANCE, RejectedExecutionHandlers.reject());
        }

        NioEventLoopGroup eventGroup = this.eventGroup;

        try {
            // Try each bridge port in turn until one accepts the connection
            for (int port : PORTS) {
                try {
                    Bootstrap bootstrap = new Bootstrap();
                    // A freshly built Bootstrap has no group or factory, so these guards only fire
                    // if the Bootstrap came preconfigured.
                    if (bootstrap.config().group() != null) {
                        throw new IllegalStateException("group set already");
                    }
                    bootstrap.group(eventGroup);

                    BridgeChannelFactory factory = new BridgeChannelFactory(this);
                    if (bootstrap.config().channelFactory() != null) {
                        throw new IllegalStateException("channelFactory set already");
                    }
                    bootstrap.channelFactory(factory);

                    bootstrap.option(ChannelOption.TCP_NODELAY, Boolean.TRUE);
                    // Bounds each attempt. If every port times out, the whole scan takes at most 4
                    // × 2000 = 8000 ms plus overhead.
                    bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 2000);
                    bootstrap.option(ChannelOption.ALLOCATOR, PooledByteBufAllocator.DEFAULT);

                    AdaptiveRecvByteBufAllocator handlerConfig = new AdaptiveRecvByteBufAllocator();
                    bootstrap.option(ChannelOption.RCVBUF_ALLOCATOR, handlerConfig);

                    bootstrap.handler(new BridgeInitializer(this));

                    // `sync()` rethrows a failed connect, so a refused port lands in the generic
                    // catch below and the loop moves on to the next port.
                    ChannelFuture future = bootstrap.connect(InetAddress.getLoopbackAddress(), port).sync();
                    if (future.isSuccess()) {
                        this.channel = future.channel();
                        return true;
                    }
                } catch (InterruptedException e) {
                    AppLogger.error("Interrupted while connecting to port " + port, e);
                    Thread.currentThread().interrupt();
                    return false;
                } catch (Exception e) {
                    AppLogger.error("Failed to connect to port " + port + ": " + e.getMessage());
                }
            }
        } catch (Exception e) {
            AppLogger.error("Exception during connect: " + e.getMessage());
        }

        // Reached only when all four ports failed.
        return false;
    }

    /**
     * Waits for the graceful shutdown to finish. Nulling `eventGroup` in `finally` makes the next
     * `connect` build a new group.
     */
    public final void shutdown() {
        close();
        if (this.eventGroup != null && !this.eventGroup.isShutdown()) {
            try {
                EventExecutorGroup group = this.eventGroup;
                ((Future) group.shutdownGracefully()).await();
            } catch (InterruptedException e) {
                AppLogger.error("Interrupted during workerGroup shutdown: " + e.getMessage());
                Thread.currentThread().interrupt();
            } finally {
                this.eventGroup = null;
            }
        }
    }

    public final boolean isConnected() {
        return this.channel != null && this.channel.isActive();
    }

    /**
     * Returns true once the write has been queued, not when it is delivered. The promise is never
     * inspected, so a later write failure does not change the result. For example, "ping" goes out
     * as the 5 bytes "ping\n".
     */
    public final boolean send(String str) {
        if (this.channel == null || !this.channel.isActive()) {
            return false;
        }
        try {
            AbstractChannel channelImpl = (AbstractChannel) this.channel;
            ChannelConfig config = (ChannelConfig) channelImpl.config();
            // The buffer comes from the channel's pooled allocator. Passing it to `writeAndFlush`
            // hands its release to the pipeline.
            ByteBuf buffer = config.getAllocator().buffer();
            buffer.writeBytes((str + "\n").getBytes(StandardCharsets.UTF_8));

            ChannelPipeline pipeline = ((AbstractChannel) this.channel).pipeline();
            ChannelHandlerContext ctx = pipeline.lastContext();
            ChannelPromise promise = new DefaultChannelPromise(ctx.channel(), ctx.executor());
            // Writing through the pipeline starts at the tail, so every outbound handler,
            // including MessageCodec, sees the buffer.
            pipeline.writeAndFlush(buffer, promise);

            return true;
        } catch (Exception e) {
            AppLogger.error("Error sending data: " + e.getMessage());
            return false;
        }
    }
}
