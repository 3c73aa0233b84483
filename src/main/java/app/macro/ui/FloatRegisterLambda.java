/*
 * Supplies the body of an EasyFloat callback registration. When invoked with the callback builder,
 * it attaches a create-result handler that carries this context, scene adapter and scene through
 * to the confirmation float's setup.
 */
package app.macro.ui;

import android.content.Context;

import com.tortavio.base.mapping.SceneData;
import com.lzf.easyfloat.interfaces.FloatCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

// Registers the confirmation float's create-result callback.
public final class FloatRegisterLambda extends Lambda implements Function1 {
	public final Context context;
	public final SceneListAdapter adapter;
	public final SceneData scene;
	
	public FloatRegisterLambda(Context context, SceneListAdapter adapter, SceneData scene) {
		super(1);
		this.context = context;
		this.adapter = adapter;
		this.scene = scene;
	}
	
	@Override
	public final Object invoke(Object builder) {
		FloatCallbacks.Builder cb = (FloatCallbacks.Builder) builder;
		Intrinsics.checkNotNullParameter(cb, "$this$registerCallback");
		// The handler is only stored here. SceneConfirmDialogCallback runs later, once the float
		// reports its creation result.
		cb.createResult(new SceneConfirmDialogCallback(context, adapter, scene));
		return Unit.INSTANCE;
	}
}
