package app.api;

import app.ui.Builder;

import checks.Intrinsics;

import app.transform.HeadersBuilder;

import com.tortavio.master.models.ClientInfoProvider;

import net.Chain;
import net.Interceptor;
import net.Response;

import chain.RealInterceptorChain;

/**
 * Adds an Authorization header to every request sent by the client ApiClient builds.
 */
public final class AuthInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) {
        // Assumes the chain is a RealInterceptorChain; any other Chain type throws
        // ClassCastException.
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
        Builder builder = realInterceptorChain.request.newBuilder();
        String token = ClientInfoProvider.getToken(null);
        // With no token, for example before login, the request proceeds unchanged.
        if (token != null) {
            // Header value is "Token " plus the token, e.g. "Token abc123".
            String authorization = "Token ".concat(token);
            Intrinsics.checkNotNullParameter(authorization, "value");
            ((HeadersBuilder) builder.baseUrl).add("Authorization", authorization);
        }
        return realInterceptorChain.proceed(builder.build());
    }
}
