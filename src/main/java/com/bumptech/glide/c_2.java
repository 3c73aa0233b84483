/*
 * Stateless static functions; only a() reads shared state, L6App.appContext. The signing helpers
 * chain: k Base64-encodes M's hex output, and n signs that Base64 text, not the hex, together with
 * the body. A caller must therefore pass n exactly the value it puts in the header.
 */
package com.bumptech.glide;

import android.content.Context;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.bravora.master.L6App;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static helpers of the app that the compiler gathered under this name (not Glide): a() the
 * application context when a caller has none, b() a permission check; M, k and n sign the API's
 * requests (AccountRepository): the K2er-Info header is k(M(clientKey, secret)) and the Signature
 * header is n(thatHeader, body, secret).
 */
public final class c_2 {
    private c_2() {
    }

    public static Context a() {
        return L6App.appContext;
    }

    public static int b(Context context, String permission) {
        // Returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), not a boolean.
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** HMAC-SHA256 of the client key (the device info JSON) with the API secret, as lowercase hex. */
    public static String M(String clientKey, String apiSecret) {
        return hex(hmacSha256(apiSecret, clientKey));
    }

    /** The signed client key as it travels in the K2er-Info header: Base64 without line breaks. */
    public static String k(String signature) {
        // The hex text's UTF-8 bytes are encoded, so 64 hex characters become 88 Base64
        // characters.
        return Base64.encodeToString(signature.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The Signature header: HMAC-SHA256 over the K2er-Info value followed by the body, as hex. */
    public static String n(String signature, String body, String apiSecret) {
        // The header value and the body are joined with nothing between them, so the other side
        // must join them the same way; a null body adds the text null.
        return hex(hmacSha256(apiSecret, signature + body));
    }

    private static byte[] hmacSha256(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // Key and data are both taken as UTF-8 bytes; any failure in getInstance, init or
            // doFinal, a key that SecretKeySpec rejects included, surfaces as
            // IllegalStateException.
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("HmacSHA256 unavailable", e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // %02x prints each byte's unsigned value as two lowercase digits; for example, byte -1
            // becomes ff and 10 becomes 0a, so a 32-byte digest gives 64 characters.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
