package app.api;

import app.ui.Builder;

import rest.AppActions;
import rest.BuiltInConverters;
import rest.DefaultAdapterFactory;
import rest.ExecutorAdapterFactory;
import rest.ServiceInvocationHandler;
import rest.UnitConverterFactory;

import converter.JsonConverterFactory;

import checks.Intrinsics;

import json.GsonHelper;
import json.GsonHelperBuilder;

import com.tortavio.base.mapping.MappingData;
import com.tortavio.base.mapping.MappingSerializer;
import com.tortavio.base.mapping.key.cmd.MacroCommand;
import com.tortavio.base.mapping.key.cmd.MacroCommandSerializer;

import net.ApiConfig;
import net.ApiConfigBuilder;
import net.Client;
import net.ClientBuilder;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Everything is built once in the static initializer. An exception thrown there surfaces as
 * ExceptionInInitializerError on first use of ApiClient.
 */
public abstract class ApiClient {
    public static final ApiService api;
    public static final GsonHelper moshi;

    static {
        GsonHelperBuilder gsonHelperBuilder = new GsonHelperBuilder();
        // Custom serializers for these two types replace the default reflective JSON mapping.
        gsonHelperBuilder.add(MappingData.class, new MappingSerializer());
        gsonHelperBuilder.add(MacroCommand.class, new MacroCommandSerializer());
        moshi = gsonHelperBuilder.build();
        AuthInterceptor authInterceptor = new AuthInterceptor();
        ClientBuilder clientBuilder = new ClientBuilder();
        // Registering the interceptor here gives every ApiService call the auth header.
        clientBuilder.interceptors.add(authInterceptor);
        Client client = new Client(clientBuilder);
        ArrayList converterList = new ArrayList();
        ArrayList adapterList = new ArrayList();
        ApiConfigBuilder apiConfigBuilder = new ApiConfigBuilder();
        apiConfigBuilder.setBaseUrl(null, "https://api.service.example/");
        ApiConfig baseUrl = apiConfigBuilder.build();
        List list = baseUrl.pathSegments;
        if (!"".equals(list.get(list.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        converterList.add(new JsonConverterFactory(moshi));
        Executor executor = AppActions.INSTANCE.executor();
        ArrayList callAdapters = new ArrayList(adapterList);
        // Order matters: caller-supplied adapters (none yet) come first, then the default factory,
        // then the executor-backed one.
        callAdapters.addAll(Arrays.asList(DefaultAdapterFactory.INSTANCE, new ExecutorAdapterFactory(executor)));
        ArrayList converters = new ArrayList(converterList.size() + 2);
        BuiltInConverters builtInConverters = new BuiltInConverters();
        // Built-in converters come first, then the JSON converter, and the Unit factory last.
        // Earlier factories are asked first.
        builtInConverters.lenient = true;
        converters.add(builtInConverters);
        converters.addAll(converterList);
        converters.addAll(Collections.singletonList(UnitConverterFactory.INSTANCE));
        List converterFactories = Collections.unmodifiableList(converters);
        List callAdapterFactories = Collections.unmodifiableList(callAdapters);
        Builder builder = new Builder(0);
        // The cache is concurrent because proxy calls may come from several threads at once.
        builder.serviceMethodCache = new ConcurrentHashMap();
        builder.callFactory = client;
        builder.baseUrl = baseUrl;
        builder.converterFactories = converterFactories;
        builder.callAdapterFactories = callAdapterFactories;
        // The service type must be an interface, and neither it nor its super-interfaces may be generic.
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Breadth-first walk over ApiService and all its super-interfaces; any generic one is
        // rejected.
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
        // Every ApiService method call is routed to ServiceInvocationHandler with this
        // configuration.
        Object proxy = Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class}, new ServiceInvocationHandler(builder));
        Intrinsics.checkNotNullExpressionValue(proxy, "create(...)");
        api = (ApiService) proxy;
    }
}
