/*
 * Lets one object stand in for several unrelated callback roles: font application, Gson contexts,
 * ad failure handling, permission results and an OkHttp event listener factory. Each constructor
 * fixes kind and builds or stores target. Every role method casts target to the type that role
 * needs, so a holder must be built with the matching constructor or kind before its callback
 * fires. toString, onAdFailedToShow and permissionResult also branch on kind. A static helper
 * reads DER length fields, and describeChannel formats a netty Bootstrap's configuration.
 */
package app.observer;

import okhttp3.internal.connection.RealConnectionPool;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.Gson;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.android.material.internal.CollapsingTextHelper;
import com.google.android.material.resources.CancelableFontCallback;
import com.bumptech.glide.manager.RequestManagerFragment;
import com.bumptech.glide.manager.SupportRequestManagerFragment;
import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelHandler;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.AdListener;
import app.config.ConfigMap;
import app.log.AppLogger;

import com.google.gson.reflect.TypeToken;
import com.bravora.master.AdContainerActivity;
import com.bravora.master.ConnectionActivity;
import com.bravora.master.ConnectionClickListener2;
import com.bravora.master.InitLambda;
import com.bravora.master.PortalActivity;
import com.bravora.master.WiredActivationActivity;
import com.lzf.easyfloat.interfaces.OnPermissionResult;

import okhttp3.EventListener;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import androidx.fragment.app.FragmentController;

import kotlin.jvm.internal.Intrinsics;

import io.netty.channel.EventLoopGroup;

import io.netty.util.internal.StringUtil;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

// One class serving several roles; kind selects the role and target holds its state.
public final class DispatchHolder implements CancelableFontCallback.ApplyFont, JsonSerializationContext, JsonDeserializationContext, AdListener, OnPermissionResult, EventListener.Factory {
    /**
     * The shown constructors set 5, 14, 17, 19 and 26 themselves; the others take the value from
     * the caller. The switches test 0, 1, 8, 9, 11, 20, 24 and 26.
     */
    public final int kind;
    /**
     * Each role method casts this field, so a target of the wrong type fails with
     * ClassCastException when that method is called.
     */
    public Object target;

    public DispatchHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public DispatchHolder(ConfigMap configMap) {
        this.kind = 5;
        Map map = configMap.values;
        // Copying into a new HashMap before wrapping makes target a snapshot. Later changes to
        // configMap.values do not show through it.
        map = Collections.unmodifiableMap(new HashMap(map));
        this.target = map;
    }

    public DispatchHolder(int i) {
        this.kind = i;
        // Kind 20 starts with an empty insertion-ordered set and kind 24 leaves target null. Any
        // other kind gets an OkHttp connection pool that keeps up to 5 idle connections for 5
        // minutes.
        switch (i) {
            case 20:
                this.target = new LinkedHashSet();
                break;
            case 24:
                break;
            default:
                TimeUnit timeUnit = TimeUnit.MINUTES;
                Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
                Object pool = new RealConnectionPool(okhttp3.internal.concurrent.TaskRunner.INSTANCE, 5, 5L, timeUnit);
                this.target = pool;
                break;
        }
    }

    public DispatchHolder(InputStream markableInputStream) {
        this.kind = 14;
        this.target = markableInputStream;
        // The largest readlimit lets a later reset return to the start however much has been read,
        // provided the stream supports marking.
        markableInputStream.mark(Integer.MAX_VALUE);
    }

    public DispatchHolder(TextView textView) {
        this.kind = 17;
        this.target = new EmojiTextViewHelper(textView);
    }

    public DispatchHolder(java.util.concurrent.ThreadFactory rejectPolicy) {
        this.kind = 19;
        // With no core threads and a SynchronousQueue, each task goes straight to an idle thread
        // or to a new one from the given factory. Threads idle for 60 seconds exit, so an unused
        // pool shrinks to zero.
        this.target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue(), rejectPolicy);
    }

    public DispatchHolder(Bootstrap bootstrap) {
        this.kind = 26;
        io.netty.util.internal.ObjectUtil.checkNotNull(bootstrap, "bootstrap");
        this.target = bootstrap;
    }

    // Reads a DER length whose first byte has already been read.
    public static final int readLength(InputStream inputStream, int i) {
        try {
            int i2 = 0;
            int i3;
            // Short form: with the high bit clear the byte is the length itself, so 0x05 returns
            // 5.
            if ((i & 128) == 0) {
                return i;
            }
            // Long form: the low seven bits count the length bytes that follow.
            i = i & 127;
            // A count of zero (first byte 0x80) is the BER indefinite-length form and is reported
            // as -1.
            if (i == 0) {
                return -1;
            }
            // More than four length bytes cannot fit in an int, so they are rejected.
            if (i < 0 || i > 4) {
                StringBuilder n = new StringBuilder("DerInputStream.getLength(): lengthTag=").append(i).append(", ");
                String str = "too big.";
                if (i < 0) {
                    str = "incorrect DER encoding.";
                }
                n.append(str);
                throw new IOException(n.toString());
            }
            i3 = i2;
            // Reads the count bytes big-endian. After 0x82, the bytes 0x01 0x2C give (0x01 << 8) +
            // 0x2C = 300.
            while (true) {
                int i4 = i2 + 1;
                if (i2 >= i) {
                    return i3;
                }
                i3 = (i3 << 8) + (inputStream.read() & 255);
                i2 = i4;
            }
        } catch (Throwable thrown) {
            // Every throwable, including the IOException built above, is rethrown unchanged, so
            // the method needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    public final void apply(Typeface typeface) {
        // The loaded typeface becomes the collapsed-state typeface of the CollapsingTextHelper
        // held in target.
        CollapsingTextHelper fontLoader = (CollapsingTextHelper) this.target;
        fontLoader.setCollapsedTypeface(typeface);
    }

    public final Object deserialize(JsonElement jsonSource, Type cls) {
        Gson gsonHelper = (Gson) this.target;
        // getClass() throws NullPointerException for a null target before any parsing starts.
        gsonHelper.getClass();
        TypeToken typeToken = TypeToken.get((Type) cls);
        // Feeding the element tree through a JsonTreeReader lets Gson's normal reader path convert
        // it to the requested type.
        JsonTreeReader treeReader = new JsonTreeReader(jsonSource);
        return gsonHelper.fromJson(treeReader, typeToken);
    }

    /**
     * Both overloads hand off to the Gson in target. Passing typeOfSrc serializes by the declared
     * type rather than the runtime class.
     */
    @Override
    public final JsonElement serialize(Object src) {
        return ((Gson) this.target).toJsonTree(src);
    }

    @Override
    public final JsonElement serialize(Object src, Type typeOfSrc) {
        return ((Gson) this.target).toJsonTree(src, typeOfSrc);
    }

    @Override
    public final EventListener create(okhttp3.Call request) {
        return (EventListener) this.target;
    }

    public final void stop() {
        // Each call wraps the host callback in target in a new FragmentController and dispatches
        // stop through it.
        FragmentController.createController((androidx.fragment.app.FragmentHostCallback) this.target).dispatchStop();
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return super.toString() + "{fragment=" + ((RequestManagerFragment) this.target) + "}";
            case 1:
                return super.toString() + "{fragment=" + ((SupportRequestManagerFragment) this.target) + "}";
            case 26:
                // Drops describeChannel's closing ')' so the resolver lands inside the
                // parentheses: "DispatchHolder(group: G)" becomes "DispatchHolder(group: G,
                // resolver: R)".
                StringBuilder sb = new StringBuilder(describeChannel());
                sb.setLength(sb.length() - 1);
                sb.append(", resolver: ");
                sb.append(((Bootstrap) this.target).config().resolver());
                sb.append(')');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Lists group, channel factory, options, attrs and handler, each only when present or
     * non-empty and each followed by ", ".
     */
    public String describeChannel() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringUtil.simpleClassName(this));
        sb.append('(');
        Bootstrap bootstrap = (Bootstrap) this.target;
        EventLoopGroup eventLoopGroup = bootstrap.config().group();
        if (eventLoopGroup != null) {
            sb.append("group: ");
            sb.append(StringUtil.simpleClassName(eventLoopGroup));
            sb.append(", ");
        }
        io.netty.bootstrap.ChannelFactory bridgeChannelFactory = bootstrap.config().channelFactory();
        if (bridgeChannelFactory != null) {
            sb.append("channelFactory: ");
            sb.append(bridgeChannelFactory);
            sb.append(", ");
        }
        bootstrap.getClass();
        Bootstrap abstractBootstrap = (Bootstrap) this.target;
        Map map;
        // Options are copied while holding the bootstrap's lock; attrs below are copied without
        // it.
        synchronized (abstractBootstrap) {
            Map map2 = abstractBootstrap.config().options();
            if (map2.isEmpty()) {
                map = Collections.EMPTY_MAP;
            } else {
                map = Collections.unmodifiableMap(new HashMap(map2));
            }
        }
        if (!map.isEmpty()) {
            sb.append("options: ");
            sb.append(map);
            sb.append(", ");
        }
        Map map3 = ((Bootstrap) this.target).config().attrs();
        if (map3.isEmpty()) {
            map3 = Collections.EMPTY_MAP;
        } else {
            map3 = Collections.unmodifiableMap(new HashMap(map3));
        }
        if (!map3.isEmpty()) {
            sb.append("attrs: ");
            sb.append(map3);
            sb.append(", ");
        }
        ChannelHandler bridgeInitializer = ((Bootstrap) this.target).config().handler();
        if (bridgeInitializer != null) {
            sb.append("handler: ");
            sb.append(bridgeInitializer);
            sb.append(", ");
        }
        // With nothing listed the text ends in '(' and simply gets ')'. Otherwise the trailing ",
        // " turns into ')', so "X(group: G, " becomes "X(group: G)".
        if (sb.charAt(sb.length() - 1) == '(') {
            sb.append(')');
        } else {
            sb.setCharAt(sb.length() - 2, ')');
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }

    @Override
    public final void onAdFailedToShow() {
        // Kind 8 returns to a named package if one is set and always finishes the ad activity.
        // Every other kind logs and runs the InitLambda held in target.
        switch (kind) {
            case 8:
                AdContainerActivity adContainerActivity = (AdContainerActivity) target;
                AppLogger.verbose("AdManager AdContainerActivity onAdFailedToShow " + adContainerActivity.getAdSpotId() + " " + adContainerActivity.getBackToPackage());
                if (adContainerActivity.getBackToPackage().length() > 0) {
                    String backToPackage = adContainerActivity.getBackToPackage();
                    Intrinsics.checkNotNullParameter(adContainerActivity, "context");
                    PackageManager packageManager = adContainerActivity.getPackageManager();
                    try {
                        Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(backToPackage);
                        // A package with no launch activity yields null, so nothing starts. Lookup
                        // or start failures are printed and swallowed.
                        if (launchIntentForPackage != null) {
                            adContainerActivity.startActivity(launchIntentForPackage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                adContainerActivity.finish();
                return;
            default:
                AppLogger.verbose("AdManager SplashAd onAdFailedToShow");
                ((InitLambda) target).invoke();
                return;
        }
    }

    @Override
    public final void permissionResult(boolean z) {
        // Kind 9 and the default case show one message when z is false and another when it is
        // true, then recompute the current step. Kind 11 shows a message only when z is false.
        switch (kind) {
            case 9:
                ConnectionClickListener2 connectionClickListener2 = (ConnectionClickListener2) target;
                if (!z) {
                    Toast.makeText(connectionClickListener2.activity, 2131886836, 1).show();
                    break;
                }
                Toast.makeText(connectionClickListener2.activity, 2131886837, 1).show();
                ConnectionActivity connectionActivity = connectionClickListener2.activity;
                connectionActivity.setCurrentStep(connectionActivity.determineCurrentStep());
                break;
            case 11:
                if (!z) {
                    Toast.makeText((PortalActivity) target, 2131886838, 1).show();
                    break;
                }
                break;
            default:
                // Every kind other than 9 or 11 lands here, so target must be a
                // WiredActivationActivity.
                WiredActivationActivity wiredActivationActivity = (WiredActivationActivity) target;
                if (!z) {
                    Toast.makeText(wiredActivationActivity, 2131886836, 1).show();
                    break;
                }
                Toast.makeText(wiredActivationActivity, 2131886837, 1).show();
                wiredActivationActivity.setCurrentStep(wiredActivationActivity.determineCurrentStep());
                break;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
