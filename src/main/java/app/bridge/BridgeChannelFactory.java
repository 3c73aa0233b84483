/*
 * Supplies the Bootstrap with a new, plain NIO socket channel for each connect attempt; the client
 * passed to the constructor is not kept.
 */
package app.bridge;

public class BridgeChannelFactory implements io.netty.channel.ChannelFactory<io.netty.channel.socket.nio.NioSocketChannel> {
    public BridgeChannelFactory(BridgeClient client) {
    }

    @Override
    public io.netty.channel.socket.nio.NioSocketChannel newChannel() {
        return new io.netty.channel.socket.nio.NioSocketChannel();
    }
}
