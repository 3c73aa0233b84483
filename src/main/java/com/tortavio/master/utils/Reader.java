/*
 * Static helpers that read packaged assets through L6App.instance. If that instance is not yet
 * set, readUrl logs the failure and returns null.
 */
package com.tortavio.master.utils;

import com.bravora.master.L6App;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import app.log.AppLogger;

/**
 * Reads values the app ships. readUrl returns an asset's bytes as they are (the API signing
 * secret is the asset keys.config.example). mk and vp stand for the meta-data key and value
 * prefix of the exe digest check; those are hidden in the code and are not given here, so that
 * check finds no matching value.
 */
public final class Reader {
    private Reader() {
    }

    public static byte[] readUrl(String assetName) {
        try (InputStream in = L6App.instance.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Copies in 4096-byte chunks until read() returns -1, so an asset of any size is read
            // whole. Try-with-resources closes the stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (Exception e) {
            AppLogger.error("Reading asset failed: " + assetName, e);
            // Any failure, such as a missing asset, is logged and yields null instead of an
            // exception, so callers must check for null.
            return null;
        }
    }

    public static String mk() {
        return "";
    }

    public static String vp() {
        return "";
    }
}
