/*
 * A Netty frame decoder that splits the inbound byte stream into lines of at most MAX_LINE_LENGTH
 * bytes each.
 */
package codec;

import io.netty.handler.codec.LineBasedFrameDecoder;

/**
 * Framing of the bridge: the input server sends one JSON message a line. Each inbound line is
 * passed on as one ByteBuf without its line end ("\n" or "\r\n"), so a message starts with '{'
 * and ends with '}'. Outbound data is not touched: BridgeClient.send already ends every message
 * with "\n".
 */
public class MessageCodec extends LineBasedFrameDecoder {
    /** Longest line accepted; a longer one is dropped with a TooLongFrameException. */
    public static final int MAX_LINE_LENGTH = 1024 * 1024;

    public MessageCodec() {
        // 1024 * 1024 is 1,048,576 bytes.
        super(MAX_LINE_LENGTH);
    }
}
