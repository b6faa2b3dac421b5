package com.quadebex.shoppingguide;

import org.junit.After;
import org.junit.Before;

import stubserver.StubServer;

/** The tests that run against the stub server: it starts before each test and stops after it. */
public abstract class StubServerTest {
    protected StubServer server;

    @Before
    public void startStubServer() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stopStubServer() {
        TestSupport.stopServer(server);
    }
}
