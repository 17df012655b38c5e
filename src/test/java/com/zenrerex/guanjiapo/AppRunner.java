package com.zenrerex.guanjiapo;

import com.zenrerex.guanjiapo.common.AppManage;
import com.zenrerex.guanjiapo.stub.ApiServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptor;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.internal.bytecode.MethodSignature;
import org.robolectric.util.Function;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Robolectric's runner with the API stand-in: starts it once per JVM, outside the sandbox and before any app class
 * loads, and points the app's base URL settings at it. AppManage's System.exit, which would end the test JVM, throws
 * SecurityException("exit <status>") instead, on any JDK from 17 on (no security manager, which JDK 24 removed).
 */
public class AppRunner extends RobolectricTestRunner {
    static final String SERVER = "guanjiapo.stub.server";

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (System.class) {
            if (System.getProperties().get(SERVER) == null) {
                ApiServer server = ApiServer.start(0);
                System.setProperty("guanjiapo.api.base", server.baseUrl());
                System.setProperty("guanjiapo.share.base", server.rootUrl());
                System.getProperties().put(SERVER, server);
            }
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .addInstrumentedClass(AppManage.class.getName()).build();
    }

    @Override
    protected Collection<Interceptor> findInterceptors() {
        List<Interceptor> all = new ArrayList<>(super.findInterceptors());
        all.add(new ExitInterceptor());
        return all;
    }

    /** System.exit in instrumented code throws SecurityException("exit <status>"); Robolectric makes it by its class. */
    public static class ExitInterceptor extends Interceptor {
        public ExitInterceptor() {
            super(new MethodRef(System.class, "exit"));
        }

        @Override
        public Function<Object, Object> handle(MethodSignature signature) {
            return (type, self, params) -> {
                exit((Integer) params[0]);
                return null;
            };
        }

        @Override
        public MethodHandle getMethodHandle(String name, MethodType type) throws NoSuchMethodException, IllegalAccessException {
            return MethodHandles.lookup().findStatic(ExitInterceptor.class, "exit", MethodType.methodType(void.class, int.class));
        }

        static void exit(int status) {
            throw new SecurityException("exit " + status);
        }
    }
}
