package com.quadebex.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;
import com.quadebex.shoppingguide.network.ApiClient;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared by the tests: the stub server, waiting for answers, layout, and what Glide loads. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the stub server on a free port and points the app at it. */
    public static StubServer startServer() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(ApiClient.API_SETTING, server.baseUrl());
        return server;
    }

    public static void stopServer(StubServer server) {
        System.clearProperty(ApiClient.API_SETTING);
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Runs the main looper until the condition holds (answers arrive from a background thread),
     * waiting 10 s at most between its runs.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int wait = 0; wait < 500; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }

    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The URL that Glide was asked to load into the view, or null. */
    public static Object loadedUrl(ImageView view) throws Exception {
        Object request = view.getTag();
        if (!(request instanceof Request)) {
            return null;
        }
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }
}
