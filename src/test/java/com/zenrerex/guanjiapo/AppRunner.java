package com.zenrerex.guanjiapo;

import com.zenrerex.guanjiapo.stub.ApiServer;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric's runner with the API stand-in: starts it once per JVM, outside the sandbox and before any app class
 * loads, and points the app's base URL settings at it.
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
}
