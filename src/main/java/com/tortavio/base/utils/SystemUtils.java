/*
 * Holds brand lists and one connectivity check that other parts of the app read. Brand tests
 * compare lower-cased Build values against the fixed sets, and isOnline walks the network
 * interfaces without sending anything.
 */
package com.tortavio.base.utils;

import android.os.Build;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Locale;

/**
 * Facts about the device the app runs on.
 */
public final class SystemUtils {
    /**
     * Brands of the Xiaomi family (lower case), which need the extra "USB debugging (security
     * settings)" step.
     */
    private static final HashSet<String> xiaomiBrands = new HashSet<>(Arrays.asList("xiaomi", "redmi", "poco"));
    /**
     * Brands of the OPPO family (lower case), which get an extra resolution warning.
     */
    public static final HashSet<String> devices = new HashSet<>(Arrays.asList("oppo", "realme", "oneplus"));
    /**
     * Brands (lower case) whose shortcut activation card is dimmed.
     */
    public static final HashSet<String> entries = new HashSet<>(Collections.singletonList("huawei"));
    /**
     * Names of input devices always counted as excluded (handled by the app); filled at run time.
     */
    public static final HashSet<String> excludedNames = new HashSet<>();

    private SystemUtils() {
    }

    public static boolean isXiaomi() {
        // Either the manufacturer or the brand may match; a null value becomes "", which matches
        // nothing.
        return xiaomiBrands.contains(lower(Build.MANUFACTURER)) || xiaomiBrands.contains(lower(Build.BRAND));
    }

    private static String lower(String s) {
        // Locale.ROOT keeps lower-casing the same whatever the device language.
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }

    /**
     * True when a network interface other than loopback is up and has an address.
     */
    public static boolean isOnline() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return false;
            }
            for (NetworkInterface networkInterface : Collections.list(interfaces)) {
                // Interfaces that are down or loopback are skipped before their addresses are
                // looked at.
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Link-local addresses do not count, so an interface whose only address is
                    // like fe80::1 does not make the device online; the first other address
                    // returns true.
                    if (!address.isLoopbackAddress() && !address.isLinkLocalAddress()) {
                        return true;
                    }
                }
            }
        } catch (SocketException e) {
            // A failure to list the interfaces is read as offline.
            return false;
        }
        return false;
    }
}
