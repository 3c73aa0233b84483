/*
 * Reads and writes the membership through a content provider call at
 * VipStatusAuthority.CONTENT_URI, carrying it as Gson JSON in a Bundle. Each call's result is held
 * as either a Bundle or a Result.Failure, so a provider exception becomes a null result instead of
 * propagating.
 */
package app.permission;

import android.content.Context;
import android.os.Bundle;

import app.log.AppLogger;

import com.tortavio.master.models.data.Membership;

import lorbedex.VipStatusAuthority;
import com.google.gson.Gson;
import kotlin.Result;
import kotlin.ResultKt;

public abstract class MembershipStore {
    public static final Gson json = new Gson();

    public static MembershipSnapshot getSnapshot(Context context) {
        Context applicationContext = context.getApplicationContext();
        Object result;
        try {
            result = applicationContext.getContentResolver().call(VipStatusAuthority.CONTENT_URI, "get_membership", null, null);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
            AppLogger.error("VipStatusStore.getSnapshot failed", error);
        }
        Bundle bundle = (Bundle) (result instanceof Result.Failure ? null : result);
        // success only means the provider returned a bundle. It can be true with a null membership
        // when membership_json is absent, and updatedAt is 0 whenever the key or the bundle is
        // missing.
        boolean success = bundle != null;
        String string = bundle != null ? bundle.getString("membership_json") : null;
        long updatedAt = bundle != null ? bundle.getLong("membership_updated_at", 0L) : 0L;
        // fromJson runs outside the try, so a malformed JSON string throws to the caller.
        return new MembershipSnapshot(string != null ? (Membership) json.fromJson(string, Membership.class) : null, updatedAt, success);
    }

    public static long saveMembership(Context context, Membership membership) {
        Context applicationContext = context.getApplicationContext();
        Bundle bundle = new Bundle();
        bundle.putString("membership_json", json.toJson(membership));
        Object result;
        try {
            result = applicationContext.getContentResolver().call(VipStatusAuthority.CONTENT_URI, "set_membership", null, bundle);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        if (result instanceof Result.Failure) {
            result = null;
        }
        Bundle bundle2 = (Bundle) result;
        if (bundle2 != null) {
            // A return of 0 covers both a failed call and a provider that sent no timestamp.
            return bundle2.getLong("membership_updated_at", 0L);
        }
        return 0L;
    }
}
