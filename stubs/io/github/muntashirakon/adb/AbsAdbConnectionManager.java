// Stand-in for libadb-android's AbsAdbConnectionManager (io.github.muntashirakon.adb), written from this app's calls.
package io.github.muntashirakon.adb;

import android.util.Base64;
import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509ExtendedKeyManager;
import javax.net.ssl.X509TrustManager;

/**
 * A client of an adb daemon over TCP, speaking the adb wire protocol: CNXN, the RSA key AUTH
 * (signature, then the public key for the user to accept), the STLS upgrade that wireless
 * debugging asks for (TLS with this client's key and certificate), and OPEN/WRTE/OKAY/CLSE
 * streams. Subclasses give the client identity. Pairing (SPAKE2 over TLS) is not provided by this
 * stand-in: pair() fails with an IOException, so only a device that knows this key already (or
 * accepts it on the AUTH prompt) connects.
 */
public abstract class AbsAdbConnectionManager {
    private static final String TAG = "AdbConnection";
    private static final int CNXN = 0x4e584e43;
    private static final int AUTH = 0x48545541;
    private static final int OPEN = 0x4e45504f;
    private static final int OKAY = 0x59414b4f;
    private static final int CLSE = 0x45534c43;
    private static final int WRTE = 0x45545257;
    private static final int STLS = 0x534c5453;
    private static final int VERSION = 0x01000001;
    private static final int STLS_VERSION = 0x01000000;
    private static final int MAX_DATA = 1024 * 1024;
    private static final int AUTH_TOKEN = 1;
    private static final int AUTH_SIGNATURE = 2;
    private static final int AUTH_RSA_PUBLIC_KEY = 3;
    /** The DER prefix of a SHA-1 DigestInfo: adb signs its token as if it were a SHA-1 digest. */
    private static final byte[] SHA1_DIGEST_INFO = {0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2b, 0x0e, 0x03, 0x02, 0x1a,
            0x05, 0x00, 0x04, 0x14};

    /**
     * Stored but never read in this stub; libadb-android uses the API level set here to choose
     * protocol details.
     */
    private int api;
    /**
     * Fixed here at ten seconds, bounding the TCP connect and the wait for an opened stream;
     * libadb-android lets callers change its timeout through setTimeout.
     */
    private int timeoutMillis = 10000;
    private volatile Socket socket;
    private InputStream input;
    private OutputStream output;
    private volatile boolean connected;
    private final AtomicInteger nextLocalId = new AtomicInteger(1);
    private final Map<Integer, AdbStream> streams = new ConcurrentHashMap<>();

    protected AbsAdbConnectionManager() {
    }

    protected abstract PrivateKey getPrivateKey();

    protected abstract Certificate getCertificate();

    protected abstract String getDeviceName();

    public void setApi(int api) {
        this.api = api;
    }

    public boolean isConnected() {
        Socket current = socket;
        return connected && current != null && !current.isClosed();
    }

    /** Pairing with a code needs SPAKE2, which this stand-in does not have. */
    public boolean pair(String host, int port, String pairingCode) throws Exception {
        throw new IOException("adb pairing (SPAKE2) is not available; pair the device with this key another way");
    }

    /** Connects to the daemon at host:port and completes the handshake; true once it is connected. */
    public synchronized boolean connect(String host, int port) throws Exception {
        if (isConnected()) {
            return true;
        }
        Socket plain = new Socket();
        plain.connect(new InetSocketAddress(host, port), timeoutMillis);
        plain.setTcpNoDelay(true);
        plain.setSoTimeout(0);
        socket = plain;
        input = plain.getInputStream();
        output = plain.getOutputStream();
        byte[] banner = ("host::features=shell_v2,cmd\0").getBytes(StandardCharsets.UTF_8);
        write(CNXN, VERSION, MAX_DATA, banner);
        boolean sentSignature = false;
        while (true) {
            Message message = read();
            if (message.command == STLS) {
                write(STLS, STLS_VERSION, 0, null);
                upgradeToTls(host, port);
            } else if (message.command == AUTH && message.arg0 == AUTH_TOKEN) {
                if (!sentSignature) {
                    write(AUTH, AUTH_SIGNATURE, 0, sign(message.data));
                    sentSignature = true;
                } else {
                    // The daemon does not know this key: offer it, the user accepts it on the device.
                    write(AUTH, AUTH_RSA_PUBLIC_KEY, 0, publicKeyBlob());
                }
            } else if (message.command == CNXN) {
                connected = true;
                Thread reader = new Thread(this::readLoop, "adb-reader");
                reader.setDaemon(true);
                reader.start();
                return true;
            } else {
                Log.w(TAG, "unexpected message during handshake: " + Integer.toHexString(message.command));
            }
        }
    }

    /** Opens a service stream ("shell:...") on the connected daemon. */
    public AdbStream openStream(String destination) throws IOException, InterruptedException {
        if (!isConnected()) {
            throw new IOException("not connected");
        }
        AdbStream stream = new AdbStream(this, nextLocalId.getAndIncrement());
        streams.put(stream.localId, stream);
        synchronized (stream) {
            write(OPEN, stream.localId, 0, (destination + "\0").getBytes(StandardCharsets.UTF_8));
            long deadline = System.currentTimeMillis() + timeoutMillis;
            while (stream.remoteId == 0 && !stream.isClosed() && isConnected()) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    break;
                }
                stream.wait(left);
            }
        }
        if (stream.remoteId == 0) {
            streams.remove(stream.localId);
            throw new IOException("stream refused: " + destination);
        }
        return stream;
    }

    public void disconnect() throws IOException {
        connected = false;
        Socket current = socket;
        socket = null;
        for (AdbStream stream : streams.values()) {
            stream.onClosed();
        }
        streams.clear();
        if (current != null) {
            current.close();
        }
    }

    public void close() throws Exception {
        disconnect();
    }

    void closeStream(AdbStream stream) throws IOException {
        streams.remove(stream.localId);
        if (isConnected() && stream.remoteId != 0) {
            write(CLSE, stream.localId, stream.remoteId, null);
        }
    }

    private void readLoop() {
        try {
            while (isConnected()) {
                Message message = read();
                AdbStream stream = streams.get(message.arg1);
                if (message.command == OKAY) {
                    if (stream != null) {
                        synchronized (stream) {
                            stream.remoteId = message.arg0;
                            stream.notifyAll();
                        }
                    }
                } else if (message.command == WRTE) {
                    if (stream != null) {
                        stream.onData(message.data);
                        write(OKAY, message.arg1, message.arg0, null);
                    }
                } else if (message.command == CLSE) {
                    if (stream != null) {
                        streams.remove(message.arg1);
                        synchronized (stream) {
                            stream.onClosed();
                            stream.notifyAll();
                        }
                    }
                }
            }
        } catch (IOException e) {
            if (connected) {
                Log.w(TAG, "adb connection lost", e);
            }
        } finally {
            try {
                disconnect();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private void upgradeToTls(String host, int port) throws Exception {
        SSLContext context = SSLContext.getInstance("TLSv1.3");
        final PrivateKey key = getPrivateKey();
        final X509Certificate certificate = (X509Certificate) getCertificate();
        KeyManager keyManager = new X509ExtendedKeyManager() {
            @Override
            public String[] getClientAliases(String keyType, java.security.Principal[] issuers) {
                return new String[]{"adb"};
            }

            @Override
            public String chooseClientAlias(String[] keyType, java.security.Principal[] issuers, Socket socket) {
                return "adb";
            }

            @Override
            public String[] getServerAliases(String keyType, java.security.Principal[] issuers) {
                return null;
            }

            @Override
            public String chooseServerAlias(String keyType, java.security.Principal[] issuers, Socket socket) {
                return null;
            }

            @Override
            public X509Certificate[] getCertificateChain(String alias) {
                return new X509Certificate[]{certificate};
            }

            @Override
            public PrivateKey getPrivateKey(String alias) {
                return key;
            }
        };
        // The daemon's certificate is its own self-signed one; the pairing, not a CA, vouches for it.
        TrustManager trustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        context.init(new KeyManager[]{keyManager}, new TrustManager[]{trustManager}, null);
        SSLSocket tls = (SSLSocket) context.getSocketFactory().createSocket(socket, host, port, true);
        tls.setUseClientMode(true);
        tls.startHandshake();
        socket = tls;
        input = tls.getInputStream();
        output = tls.getOutputStream();
    }

    private byte[] sign(byte[] token) throws Exception {
        Signature signature = Signature.getInstance("NONEwithRSA");
        signature.initSign(getPrivateKey());
        signature.update(SHA1_DIGEST_INFO);
        signature.update(token);
        return signature.sign();
    }

    /** The public key in adb's format (android_pubkey, base64) followed by " name" and a NUL. */
    private byte[] publicKeyBlob() {
        RSAPublicKey key = (RSAPublicKey) getCertificate().getPublicKey();
        BigInteger modulus = key.getModulus();
        int words = 2048 / 32;
        BigInteger r32 = BigInteger.ONE.shiftLeft(32);
        BigInteger n0inv = modulus.mod(r32).modInverse(r32).negate().mod(r32);
        BigInteger rr = BigInteger.ONE.shiftLeft(2048).pow(2).mod(modulus);
        ByteBuffer buffer = ByteBuffer.allocate(4 + 4 + 256 + 256 + 4).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(words);
        buffer.putInt(n0inv.intValue());
        buffer.put(littleEndian(modulus, 256));
        buffer.put(littleEndian(rr, 256));
        buffer.putInt(key.getPublicExponent().intValue());
        String encoded = Base64.encodeToString(buffer.array(), Base64.NO_WRAP);
        return (encoded + " " + getDeviceName() + "\0").getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] littleEndian(BigInteger value, int length) {
        byte[] big = value.toByteArray();
        byte[] out = new byte[length];
        for (int i = 0; i < length && i < big.length; i++) {
            out[i] = big[big.length - 1 - i];
        }
        return out;
    }

    private synchronized void write(int command, int arg0, int arg1, byte[] data) throws IOException {
        int length = data == null ? 0 : data.length;
        int checksum = 0;
        for (int i = 0; i < length; i++) {
            checksum += data[i] & 0xff;
        }
        ByteBuffer header = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        header.putInt(command).putInt(arg0).putInt(arg1).putInt(length).putInt(checksum).putInt(~command);
        OutputStream out = output;
        if (out == null) {
            throw new IOException("not connected");
        }
        out.write(header.array());
        if (length > 0) {
            out.write(data);
        }
        out.flush();
    }

    private Message read() throws IOException {
        DataInputStream in = new DataInputStream(input);
        byte[] raw = new byte[24];
        in.readFully(raw);
        ByteBuffer header = ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN);
        Message message = new Message();
        message.command = header.getInt();
        message.arg0 = header.getInt();
        message.arg1 = header.getInt();
        int length = header.getInt();
        header.getInt();
        int magic = header.getInt();
        if (magic != ~message.command || length < 0 || length > MAX_DATA) {
            throw new IOException("bad adb message header");
        }
        message.data = new byte[length];
        in.readFully(message.data);
        return message;
    }

    private static final class Message {
        int command;
        int arg0;
        int arg1;
        byte[] data;
    }
}
