/*
 * Builds the app's single Retrofit proxy for ApiService and the Gson instance behind it, both as
 * static fields set once when the class loads. The Gson instance gets custom adapters for mapping
 * data and macro commands and is the only converter added to Retrofit, so request and response
 * bodies go through those adapters. Every request passes through AuthInterceptor on the OkHttp
 * client. The base URL and the service interface are checked before the proxy is made, and a
 * failed check throws out of the static initializer, so the first access to either field fails
 * with ExceptionInInitializerError.
 */
package app.api;

import retrofit2.Retrofit.Builder;

import retrofit2.converter.gson.GsonConverterFactory;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.tortavio.base.mapping.MappingData;
import com.tortavio.base.mapping.MappingSerializer;
import com.tortavio.base.mapping.key.cmd.MacroCommand;
import com.tortavio.base.mapping.key.cmd.MacroCommandSerializer;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public abstract class ApiClient {
    /**
     * Shared proxy, so every call made on it uses the client, interceptor and converter set up
     * below.
     */
    public static final ApiService api;
    /**
     * The same Gson instance the Retrofit converter uses, so code that serializes with it matches
     * the request and response bodies.
     */
    public static final Gson moshi;

    static {
        GsonBuilder gsonHelperBuilder = new GsonBuilder();
        // The adapters are registered before create(), because a built Gson instance takes no new
        // adapters.
        gsonHelperBuilder.registerTypeAdapter(MappingData.class, new MappingSerializer());
        gsonHelperBuilder.registerTypeAdapter(MacroCommand.class, new MacroCommandSerializer());
        moshi = gsonHelperBuilder.create();
        AuthInterceptor authInterceptor = new AuthInterceptor();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.interceptors().add(authInterceptor);
        OkHttpClient client = new OkHttpClient(clientBuilder);
        ArrayList converterList = new ArrayList();
        ArrayList adapterList = new ArrayList();
        // The system property api.baseUrl (e.g. the stand-in server of stubs/app/stub) replaces the
        // given base URL without a code change.
        HttpUrl baseUrl = HttpUrl.get(System.getProperty("api.baseUrl", "https://api.service.example/"));
        List list = baseUrl.pathSegments();
        if (!"".equals(list.get(list.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        converterList.add(GsonConverterFactory.create(moshi));
        ArrayList callAdapters = new ArrayList(adapterList);
        // The extra room for two only presizes the list; it holds just the Gson factory.
        ArrayList converters = new ArrayList(converterList.size() + 2);
        converters.addAll(converterList);
        List converterFactories = Collections.unmodifiableList(converters);
        List callAdapterFactories = Collections.unmodifiableList(callAdapters);
        Builder builder = new Builder();
        builder.client(client);
        builder.baseUrl(baseUrl);
        builder.converterFactories().addAll(converterFactories);
        builder.callAdapterFactories().addAll(callAdapterFactories);
        // The service type must be an interface, and neither it nor its super-interfaces may be generic.
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Breadth-first walk over ApiService and all its super-interfaces. If ApiService extended
        // a generic Base<T>, the walk would reach Base and throw, with a message naming both
        // types.
        ArrayDeque<Class<?>> queue = new ArrayDeque<>(1);
        queue.add(ApiService.class);
        while (!queue.isEmpty()) {
            Class<?> candidate = queue.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                message.append(candidate.getName());
                if (candidate != ApiService.class) {
                    message.append(" which is an interface of ");
                    message.append(ApiService.class.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(queue, candidate.getInterfaces());
        }
        // create() returns a dynamic proxy; the check throws with the text "create(...)" if that
        // value were null, before the cast.
        Object proxy = builder.build().create(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(proxy, "create(...)");
        api = (ApiService) proxy;
    }
}
