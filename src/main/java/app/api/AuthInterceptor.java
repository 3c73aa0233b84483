/*
 * Adds an Authorization header of the form "Token <token>" to each outgoing request when
 * ClientInfoProvider returns a token, then passes the request on down the chain.
 */
package app.api;

import okhttp3.Request.Builder;

import kotlin.jvm.internal.Intrinsics;


import com.tortavio.master.models.ClientInfoProvider;

import okhttp3.Interceptor.Chain;
import okhttp3.Interceptor;
import okhttp3.Response;

import okhttp3.internal.http.RealInterceptorChain;

public final class AuthInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) throws java.io.IOException {
        // The cast requires OkHttp to hand over its RealInterceptorChain; any other Chain type
        // throws ClassCastException.
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
        Builder builder = realInterceptorChain.request().newBuilder();
        String token = ClientInfoProvider.getToken(null);
        // With a null token the request goes out with no Authorization header.
        if (token != null) {
            String authorization = "Token ".concat(token);
            Intrinsics.checkNotNullParameter(authorization, "value");
            // addHeader appends rather than replaces, so a request that already had Authorization
            // would carry two.
            builder.addHeader("Authorization", authorization);
        }
        return realInterceptorChain.proceed(builder.build());
    }
}
