// Stand-in for libadb-android's AndroidUtils (io.github.muntashirakon.adb.android), written from this app's calls.
package io.github.muntashirakon.adb.android;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/** Network helpers for ADB over Wi-Fi. */
public final class AndroidUtils {
    private AndroidUtils() {
    }

    /**
     * This device's own IPv4 address: the first one, in interface order, of an interface that is
     * up and not loopback; 127.0.0.1 when there is none.
     */
    public static String getHostIpAddress(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return "127.0.0.1";
            }
            for (NetworkInterface networkInterface : Collections.list(interfaces)) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // no interfaces to read: the loopback address below
        }
        return "127.0.0.1";
    }
}
