/*
 * Gathers unrelated callback roles in one class, plus static helpers for a newline-delimited rule
 * search, hex and UTF-8 ByteString building, and one-segment paths. The int kind fixed at
 * construction steers newObject, construct and x; the other methods ignore it. The Glide-facing
 * methods form a bitmap pool that never reuses bitmaps, a GIF encoder that writes the source
 * bytes, and a transcoder that passes resources through. x fills a mapping editor view from a
 * camera-pan stick, free-look stick or recoil mapping, binding each widget to its current value
 * and a listener over the same mapping object.
 */
package app.control;

import app.bridge2.InputClassifier;
import app.image.GifFrameLoader;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import app.mapping.StatusHolder;
import app.mapping.ui.MappingAdapter2;
import app.overlay.ActionClickListener2;
import app.overlay.ConnectionHolder;
import app.overlay.MappingViewBinder;
import app.overlay.TaskLambda;
import app.tap.ui.FreeLookBoundaryListener;
import app.tap.ui.FreeLookReverseListener;
import app.tap.ui.FreeLookValueListener;
import app.tap.ui.RecoilListener;
import app.tap.ui.StickBoundaryListener;
import app.tap.ui.StickModeListener;
import app.tap.ui.StickReverseListener;
import app.tap.ui.StickValueListener;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.O3_2;
import com.google.android.gms.internal.measurement.Q3_2;
import com.tortavio.base.mapping.BindingSlot;
import com.tortavio.base.mapping.MappingData;
import com.tortavio.base.mapping.PositionData;
import com.tortavio.base.mapping.Shortcut;
import com.tortavio.base.mapping.key.CameraPanStick;
import com.tortavio.base.mapping.key.FreeLookStick;
import com.tortavio.base.mapping.key.RecenterMode;
import com.tortavio.base.mapping.key.Recoil;
import com.tortavio.base.model.DeviceValue;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import io.netty.buffer.I_2;
import io.netty.buffer.x_2;

import okhttp3.internal.publicsuffix.PublicSuffixDatabase;

import com.bumptech.glide.load.ResourceEncoder;
import app.adapter.ValueChecker;
import io.netty.util.internal.ObjectPool;
import okio.ByteString;
import kotlin.collections.EmptyList;
import app.encoder.EncoderFactory;
import com.bumptech.glide.util.ByteBufferUtil;
import app.loader.DigestWrapper;
import com.google.android.gms.dynamite.DynamiteModule;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import app.observe.Observer;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.google.gson.internal.ObjectConstructor;
import app.tap.render.TapPathRenderer;
import com.bumptech.glide.load.engine.Resource;
import kotlin.jvm.internal.Intrinsics;
import app.state.StateViewModel;
import app.range.RangeChangeCallback;
import kotlin.text.Charsets;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.EncodeStrategy;
import app.transform.Transformer;

public class ConfigBinder implements ValueSource, Downsampler.DecodeCallbacks, BitmapPool, EncoderFactory, ResourceEncoder, ValueChecker, Transformer, ObjectConstructor, ViewModelProvider.Factory, DynamiteModule.VersionPolicy, Observer, ObjectPool.ObjectCreator
{
    /**
     * Fixed at construction. newObject tests for 19, construct for 5, and x for 12 and 13; any
     * other value takes each switch's default branch.
     */
    public final int kind;
    public ConfigBinder(int n) {
        this.kind = n;
    }

    // Binary search over newline-separated sorted rules for the one equal to the labels joined by '.'.
    public static final String findSuffix(byte[] array, byte[][] array2, int n) {
        final byte[] e = new byte[]{(byte) '*'};
        // low and high bound byte offsets, not rule indexes, so mid can land inside a rule and has
        // to be moved to that rule's start.
        int high = array.length;
        int low = 0;
        while (low < high) {
            int mid = (low + high) / 2;
            // Walk back to the previous newline (byte 10), or to -1 for the first rule, so start
            // is the first byte of the rule that contains mid.
            while (mid > -1 && array[mid] != 10) {
                --mid;
            }
            final int start = mid + 1;
            int n4 = 1;
            int end;
            // Scan forward to the newline that ends this rule. Every rule, the last included, must
            // be followed by byte 10, or the scan runs past the array.
            while (true) {
                end = start + n4;
                if (array[end] == 10) {
                    break;
                }
                ++n4;
            }
            final int n6 = end - start;
            // The labels from index n onward are compared, as if joined with '.', byte by byte and
            // unsigned against the rule.
            int labelIndex = n;
            boolean expectDot = false;
            int labelByteIndex = 0;
            int ruleByteIndex = 0;
            int compare;
            while (true) {
                int n9;
                // 46 is '.', inserted between labels. labelByteIndex was set to -1, so the
                // increment below brings it to 0 for the next label.
                if (expectDot) {
                    n9 = 46;
                    expectDot = false;
                }
                else {
                    n9 = (array2[labelIndex][labelByteIndex] & 0xFF);
                }
                compare = n9 - (array[start + ruleByteIndex] & 0xFF);
                if (compare != 0) {
                    break;
                }
                ++ruleByteIndex;
                ++labelByteIndex;
                // Stop when the rule is used up or the last label is used up; otherwise step into
                // the next label with a pending dot.
                if (ruleByteIndex == n6) {
                    break;
                }
                if (array2[labelIndex].length != labelByteIndex) {
                    continue;
                }
                if (labelIndex == array2.length - 1) {
                    break;
                }
                ++labelIndex;
                expectDot = true;
                labelByteIndex = -1;
            }
            // A negative compare means the labels sort before this rule, so the search keeps the
            // lower half. A positive one moves low past this rule's newline.
            if (compare >= 0) {
                if (compare > 0) {
                    low = end + 1;
                    continue;
                }
                // All compared bytes matched, so the shorter side sorts first. Fewer label bytes
                // left means the labels sort lower, more means higher, and equal means an exact
                // match. Example: labels {"co","uk"} with n 0 against rule "co.uk" leave 0 and 0
                // bytes, so "co.uk" is returned.
                final int ruleBytesLeft = n6 - ruleByteIndex;
                int labelBytesLeft = array2[labelIndex].length - labelByteIndex;
                for (int j = labelIndex + 1; j < array2.length; ++j) {
                    labelBytesLeft += array2[j].length;
                }
                if (labelBytesLeft >= ruleBytesLeft) {
                    if (labelBytesLeft <= ruleBytesLeft) {
                        return new String(array, start, n6, StandardCharsets.UTF_8);
                    }
                    low = end + 1;
                    continue;
                }
            }
            high = mid;
        }
        // Reached when the window empties without an exact match.
        return null;
    }

    public static ByteString decodeHex(final String s) {
        int n = 0;
        // An odd length cannot be split into pairs, so it is rejected before the byte array is
        // allocated.
        if (s.length() % 2 != 0) {
            final StringBuilder sb = new StringBuilder("Unexpected hex string: ");
            sb.append(s);
            throw new IllegalArgumentException(sb.toString());
        }
        final byte[] array = new byte[s.length() / 2];
        while (n < array.length) {
            // The high nibble comes from the even index and the low nibble from the odd one.
            // "0aff" gives 0x0A, then 15·16+15 = 255, stored as byte -1.
            array[n] = (byte)((Character.digit(s.charAt(n * 2), 16) << 4) + Character.digit(s.charAt(n * 2 + 1), 16));
            ++n;
        }
        return new ByteString(array);
    }

    public static ByteString toByteString(final String s) {
        // The string is encoded as UTF-8 bytes and wrapped. A null receiver fails the Kotlin
        // parameter check first.
        Intrinsics.checkNotNullParameter(s, "$this$encodeUtf8");
        final byte[] bytes = s.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        final ByteString byteString = new ByteString(bytes);
        byteString.utf8();
        return byteString;
    }

    public static Path createLinePath(final float n, float n2, float n3, final float n4) {
        // A new Path holding one straight segment from (n, n2) to (n3, n4).
        final Path path = new Path();
        path.moveTo(n, n2);
        path.lineTo(n3, n4);
        return path;
    }

    @Override
    public Object create() {
        // The value from O3_2.b.get() is discarded; only the Q3_2.b flag is returned.
        O3_2.b.get();
        final Boolean b = (Boolean)Q3_2.b.a();
        // getClass() on a null flag throws NullPointerException, so null is never handed back.
        b.getClass();
        return b;
    }

    @Override
    public boolean encode(final Object o, final File file, final Options transformOptions) {
        // The resource must wrap a GifDrawable. Its raw GIF buffer is written unchanged, which
        // matches the SOURCE strategy reported below.
        final GifDrawable valueHolder = (GifDrawable)((Resource)o).get();
        try {
            // A read-only view has its own position, so writing the file does not move the
            // drawable's buffer position.
            ByteBufferUtil.toFile(valueHolder.getBuffer().asReadOnlyBuffer(), file);
            return true;
        }
        catch (IOException ex) {
            // Failure is reported by returning false. The warning is logged only when the tag is
            // enabled at level 5 (WARN).
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", (Throwable)ex);
            }
            return false;
        }
    }

    @Override
    public ViewModel create(final Class clazz) {
        // The requested class is ignored and every request gets a StateViewModel built with true,
        // so asking for another ViewModel type fails at the caller's cast.
        return (ViewModel)new StateViewModel(true);
    }

    /**
     * Results are ignored.
     */
    @Override
    public void onResult(final int n, final Serializable serializable) {
    }

    @Override
    public void setDataSource(final MediaMetadataRetriever mediaMetadataRetriever, final Object o) {
        // The model object must be a ParcelFileDescriptor; the retriever reads from its file
        // descriptor.
        mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor)o).getFileDescriptor());
    }

    @Override
    public EncodeStrategy getEncodeStrategy(final Options aPartialTransformOptions) {
        // SOURCE tells Glide that the cache holds the original data, which is what encode writes.
        return EncodeStrategy.SOURCE;
    }

    @Override
    public DynamiteModule.VersionPolicy.SelectionResult selectModule(final Context context, final String s, final DynamiteModule.VersionPolicy.IVersions idLookup) throws DynamiteModule.LoadingException {
        final DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
        // The local version is read first, then the remote one with the flag true. For example,
        // local 3 and remote 5 give selection 1, and equal versions give -1.
        result.localVersion = idLookup.zza(context, s);
        final int m = idLookup.zzb(context, s, true);
        result.remoteVersion = m;
        final int a = result.localVersion;
        // 0 when neither version exists, -1 when the local one is at least the remote one, else 1
        int c;
        if (a != 0 || m != 0) {
            c = (a >= m ? -1 : 1);
        }
        else {
            c = 0;
        }
        result.selection = c;
        return result;
    }

    @Override
    public Object newObject(final ObjectPool.Handle bufferOwner) {
        // Kind 19 creates an x_2 around the pool handle; any other kind creates an I_2.
        switch (this.kind) {
            case 19:
                return new x_2(bufferOwner);
            default:
                return new I_2(bufferOwner);
        }
    }

    @Override
    public Bitmap get(final int n, final int n2, final Bitmap.Config config) {
        return Bitmap.createBitmap(n, n2, config);
    }

    @Override
    public Bitmap getDirty(final int n, final int n2, final Bitmap.Config config) {
        return Bitmap.createBitmap(n, n2, config);
    }

    @Override
    public void put(final Bitmap bitmap) {
        // Returned bitmaps are recycled at once rather than kept, so callers must not use them
        // after put.
        bitmap.recycle();
    }

    /**
     * Nothing is retained, so clearMemory, trimMemory and setSizeMultiplier have nothing to act
     * on, and getMaxSize reports 0.
     */
    @Override
    public void clearMemory() {
    }

    /** The transcoder role (Glide's UnitTranscoder): the resource is handed back unchanged. */
    @Override
    public Resource transform(final Resource result, final Options options) {
        return result;
    }

    @Override
    public Object newDigest() {
        try {
            // Each call builds a new SHA-256 digest. Java platforms must provide SHA-256, and the
            // checked exception is rethrown unchecked.
            return new DigestWrapper(MessageDigest.getInstance("SHA-256"));
        }
        catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    public void trimMemory(final int n) {
    }

    @Override
    public long getMaxSize() {
        return 0;
    }

    @Override
    public void setSizeMultiplier(final float n) {
    }

    /**
     * No action is needed when bounds are obtained or a decode completes.
     */
    @Override
    public void onObtainBounds() {
    }

    @Override
    public void onDecodeComplete(final BitmapPool poolListener, final Bitmap bitmap) {
    }

    /**
     * Observer start and finish are ignored.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public Object construct() {
        // Kind 5 gives an empty ArrayDeque; any other kind gives an empty TreeMap.
        switch (this.kind) {
            case 5:
                return new ArrayDeque();
            default:
                return new TreeMap();
        }
    }

    public void x(final View view, final View view2, final MappingData mappingData) {
        // view holds the settings widgets and view2 is the path view used for boundary drawing.
        // Kind 12 expects a CameraPanStick, 13 a FreeLookStick and any other kind a Recoil; a
        // mismatched mappingData throws ClassCastException.
        switch (this.kind) {
            case 12:
                Intrinsics.checkNotNullParameter(view2, "pathView");
                final CameraPanStick cameraPanStick = (CameraPanStick)mappingData;
                MappingViewBinder.bindBase(view, (MappingData)cameraPanStick, false);
                // Each seek bar starts from the stick's current value and is paired with a
                // listener over the same stick. Radius runs from 10 to 120 and sensitivities from
                // 0.5 to 10.
                MappingViewBinder.bindFloatSeekBar(view, 2131297118, 2131297119, 10.0f, 120.0f, cameraPanStick.radius, new StickBoundaryListener(cameraPanStick, view2, 0));
                MappingViewBinder.bindFloatSeekBar(view, 2131297210, 2131297211, 0.5f, 10.0f, cameraPanStick.sensitivity.x, new StickValueListener(cameraPanStick, 3));
                MappingViewBinder.bindFloatSeekBar(view, 2131297212, 2131297213, 0.5f, 10.0f, cameraPanStick.sensitivity.y, new StickValueListener(cameraPanStick, 4));
                // Recenter and release delays are integers limited to 0..500.
                MappingViewBinder.bindIntEditText(view, 2131297127, 0, 500, cameraPanStick.recenterDelay, new StickValueListener(cameraPanStick, 5));
                MappingViewBinder.bindIntEditText(view, 2131297138, 0, 500, cameraPanStick.releaseDelay, new StickValueListener(cameraPanStick, 6));
                // Like the radius bar, the boundary switch's listener is given view2 along with
                // the stick.
                MappingViewBinder.bindSwitchWithLayout(view, 2131296639, 2131296725, cameraPanStick.hasBoundary, new StickBoundaryListener(cameraPanStick, view2, 1));
                final SwitchCompat reverseXSwitch = (SwitchCompat)view.findViewById(2131296652);
                // The reverse and swap switches are optional in the layout; a missing one is
                // skipped instead of failing.
                if (reverseXSwitch != null) {
                    reverseXSwitch.setChecked(cameraPanStick.reverseX);
                    reverseXSwitch.setOnCheckedChangeListener(new StickReverseListener(cameraPanStick, 0));
                }
                final SwitchCompat reverseYSwitch = (SwitchCompat)view.findViewById(2131296653);
                if (reverseYSwitch != null) {
                    reverseYSwitch.setChecked(cameraPanStick.reverseY);
                    reverseYSwitch.setOnCheckedChangeListener(new StickReverseListener(cameraPanStick, 1));
                }
                final SwitchCompat switchXYSwitch = (SwitchCompat)view.findViewById(2131296658);
                if (switchXYSwitch != null) {
                    switchXYSwitch.setChecked(cameraPanStick.switchXY);
                    switchXYSwitch.setOnCheckedChangeListener(new StickReverseListener(cameraPanStick, 2));
                }
                // The recenter spinner lists every RecenterMode and preselects the stick's current
                // mode by ordinal.
                MappingViewBinder.bindSpinner(view, 2131296899, RecenterMode.values(), cameraPanStick.recenterMode.ordinal(), new ConnectionHolder(view, 7), new StickValueListener(cameraPanStick, 0), new StickModeListener(cameraPanStick, 0));
                // An empty placeholder entry first, then the available devices
                final Collection collection = (Collection)CollectionsKt.listOf(new InputClassifier("", new DeviceValue(), null));
                final List list = (List)StatusHolder.instance.devices.getValue();
                Iterable iterable;
                // Only gamepads are offered. When the device list has no value yet, the
                // placeholder is the only entry.
                if (list != null) {
                    final ArrayList filtered = new ArrayList();
                    for (final Object o : list) {
                        if (((InputClassifier)o).isGamepad()) {
                            filtered.add(o);
                        }
                    }
                    iterable = filtered;
                }
                else {
                    iterable = EmptyList.INSTANCE;
                }
                final List k = CollectionsKt.plus(collection, iterable);
                // A linear search for the entry whose descriptor equals the stick's
                // mainStickDescriptor; n ends as its index, or -1 when none matches. Example:
                // devices [keyboard, padA] with padA's descriptor give [placeholder, padA] and n
                // 1.
                final Iterator iterator = k.iterator();
                int n = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        n = -1;
                        break;
                    }
                    if (Intrinsics.areEqual(((InputClassifier)iterator.next()).deviceValue.descriptor, cameraPanStick.mainStickDescriptor)) {
                        break;
                    }
                    ++n;
                }
                // An unmatched device falls back to index 0, the placeholder.
                final int intValue = n >= 0 ? n : 0;
                MappingViewBinder.bindSpinner(view, 2131296856, k.toArray(new InputClassifier[0]), intValue, new ConnectionHolder(view, 8), new StickValueListener(cameraPanStick, 1), new StickModeListener(cameraPanStick, 1));
                // The dead zone is shown scaled by 100 within 0.1..30, so a stored 0.05 appears as
                // 5.0.
                MappingViewBinder.bindFloatSeekBar(view, 2131296547, 2131296548, 0.1f, 30.0f, cameraPanStick.deadZone * 100.0f, new StickValueListener(cameraPanStick, 2));
                MappingViewBinder.bindDescription(view, (MappingData)cameraPanStick);
                MappingViewBinder.bindImageButtonClick(view, 2131297139, 2131886145);
                MappingViewBinder.bindImageButtonClick(view, 2131296855, 2131886625);
                // The outline is drawn on view2 at the stick's position and radius only when the
                // boundary is enabled; otherwise the break ends the method with nothing drawn.
                if (cameraPanStick.hasBoundary) {
                    final PositionData position = cameraPanStick.position;
                    Intrinsics.checkNotNullExpressionValue(position, "position");
                    TapPathRenderer.drawBoundary(view2, position, cameraPanStick.radius);
                    return;
                }
                break;
            case 13:
                Intrinsics.checkNotNullParameter(view2, "pathView");
                final FreeLookStick freeLookStick = (FreeLookStick)mappingData;
                MappingViewBinder.bindBase(view, (MappingData)freeLookStick, false);
                // Unlike kind 12, the free-look boundary is drawn before its controls are bound.
                if (freeLookStick.hasBoundary) {
                    final PositionData position2 = freeLookStick.position;
                    Intrinsics.checkNotNullExpressionValue(position2, "position");
                    TapPathRenderer.drawBoundary(view2, position2, freeLookStick.radius);
                }
                MappingViewBinder.bindFloatSeekBar(view, 2131297118, 2131297119, 10.0f, 120.0f, freeLookStick.radius, new FreeLookBoundaryListener(freeLookStick, view2, 0));
                MappingViewBinder.bindFloatSeekBar(view, 2131297210, 2131297211, 0.5f, 10.0f, freeLookStick.sensitivity.x, new FreeLookValueListener(freeLookStick, 3));
                MappingViewBinder.bindFloatSeekBar(view, 2131297212, 2131297213, 0.5f, 10.0f, freeLookStick.sensitivity.y, new FreeLookValueListener(freeLookStick, 4));
                MappingViewBinder.bindIntEditText(view, 2131297127, 0, 500, freeLookStick.recenterDelay, new FreeLookValueListener(freeLookStick, 5));
                MappingViewBinder.bindSwitchWithLayout(view, 2131296639, 2131296725, freeLookStick.hasBoundary, new FreeLookBoundaryListener(freeLookStick, view2, 1));
                final SwitchCompat freeReverseXSwitch = (SwitchCompat)view.findViewById(2131296652);
                if (freeReverseXSwitch != null) {
                    freeReverseXSwitch.setChecked(freeLookStick.reverseX);
                    freeReverseXSwitch.setOnCheckedChangeListener(new FreeLookReverseListener(freeLookStick, 0));
                }
                final SwitchCompat freeReverseYSwitch = (SwitchCompat)view.findViewById(2131296653);
                if (freeReverseYSwitch != null) {
                    freeReverseYSwitch.setChecked(freeLookStick.reverseY);
                    freeReverseYSwitch.setOnCheckedChangeListener(new FreeLookReverseListener(freeLookStick, 1));
                }
                final SwitchCompat freeSwitchXYSwitch = (SwitchCompat)view.findViewById(2131296658);
                if (freeSwitchXYSwitch != null) {
                    freeSwitchXYSwitch.setChecked(freeLookStick.switchXY);
                    freeSwitchXYSwitch.setOnCheckedChangeListener(new FreeLookReverseListener(freeLookStick, 2));
                }
                // Enter and exit delays accept 1..5000, unlike the 0..500 recenter delay.
                MappingViewBinder.bindIntEditText(view, 2131296669, 1, 5000, freeLookStick.enterDelay, new FreeLookValueListener(freeLookStick, 6));
                MappingViewBinder.bindIntEditText(view, 2131296675, 1, 5000, freeLookStick.exitDelay, new FreeLookValueListener(freeLookStick, 0));
                // Here the spinner's last callback is a TaskLambda over the stick rather than a
                // mode listener.
                MappingViewBinder.bindSpinner(view, 2131296899, RecenterMode.values(), freeLookStick.recenterMode.ordinal(), new ConnectionHolder(view, 11), new FreeLookValueListener(freeLookStick, 1), (kotlin.jvm.functions.Function0) new TaskLambda(7, freeLookStick));
                MappingViewBinder.bindFloatSeekBar(view, 2131296547, 2131296548, 0.1f, 30.0f, freeLookStick.deadZone * 100.0f, new FreeLookValueListener(freeLookStick, 2));
                MappingViewBinder.bindDescription(view, (MappingData)freeLookStick);
                return;
            default:
                Intrinsics.checkNotNullParameter(view2, "pathView");
                final Recoil recoil = (Recoil)mappingData;
                // updateFromOldData runs before any binding, so every widget reads the values as
                // they stand after that call.
                recoil.updateFromOldData();
                // Only the recoil branch passes true to bindBase.
                MappingViewBinder.bindBase(view, (MappingData)recoil, true);
                final Shortcut fireShortcut = recoil.fireShortcut;
                Intrinsics.checkNotNullExpressionValue(fireShortcut, "fireShortcut");
                // The fire shortcut button is tied to the slot that BindingSlot finds for the
                // "fireShortcut" name on this recoil.
                MappingViewBinder.bindShortcutButtonSlot(view, 2131296688, fireShortcut, false, false, BindingSlot.find((MappingData)recoil, "fireShortcut"), new RecoilListener(recoil, 0));
                // Frequency is an integer seek bar from 10 to 60. The sensitivities here stop at 5
                // instead of 10.
                MappingViewBinder.bindSeekBarInt(view, 2131296706, 2131296707, 10, 60, recoil.frequency, new RecoilListener(recoil, 1));
                MappingViewBinder.bindFloatSeekBar(view, 2131297210, 2131297211, 0.5f, 5.0f, recoil.sensitivity.x, new RecoilListener(recoil, 2));
                MappingViewBinder.bindFloatSeekBar(view, 2131297212, 2131297213, 0.5f, 5.0f, recoil.sensitivity.y, new RecoilListener(recoil, 3));
                MappingViewBinder.bindSwitch(view, 2131296655, recoil.enableShake, new RecoilListener(recoil, 4));
                MappingViewBinder.bindSwitch(view, 2131296647, recoil.enableScrollChangeLevel, new RecoilListener(recoil, 5));
                MappingViewBinder.bindSwitchWithLayout(view, 2131296649, 2131297041, recoil.overrideSensitivity, new RecoilListener(recoil, 6));
                // This list view is mandatory and a missing one fails the non-null check, whereas
                // the image button below is optional.
                final View found = view.findViewById(2131297131);
                Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
                final RecyclerView recyclerView = (RecyclerView)found;
                // The adapter is built over the recoil and given a RangeChangeCallback over the
                // same recoil, then attached with a vertical LinearLayoutManager.
                final MappingAdapter2 mappingAdapter2 = new MappingAdapter2(recoil);
                mappingAdapter2.callback = new RangeChangeCallback(4, recoil);
                recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
                recyclerView.setAdapter(mappingAdapter2);
                final ImageButton imageButton = (ImageButton)view.findViewById(2131296354);
                if (imageButton != null) {
                    // The click listener holds the same adapter the list shows, so clicks act on
                    // the displayed entries.
                    imageButton.setOnClickListener(new ActionClickListener2(3, mappingAdapter2));
                }
                MappingViewBinder.bindDescription(view, (MappingData)recoil);
                MappingViewBinder.bindImageButtonClick(view, 2131296646, 2131887016);
                break;
        }
    }
}
