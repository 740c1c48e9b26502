/*
 * Test helpers shared with AppTest, plus one test that launches the app, waits for the ads grid
 * and saves a screenshot. serveProducts must run before launch, since it points the splash
 * screen's static URLs at a local HTTP server; idle and adNames then let background loading finish
 * on the main looper. Native graphics mode makes drawing produce real pixels for the screenshot.
 */
package com.dorlebex.demo.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.musicphotos.musicplayerthemes.myphoto.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;

// The start: launches the app with a plain stand-in of the product server (stubs/products on 127.0.0.1).
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    static HttpServer serveProducts() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the URLs.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Request paths map onto files under stubs/products relative to the working directory,
            // e.g. /image/alpha.png.
            File file = new File("stubs/products" + exchange.getRequestURI().getPath());
            if (file.isFile()) {
                exchange.sendResponseHeaders(200, file.length());
                Files.copy(file.toPath(), exchange.getResponseBody());
            } else {
                // -1 sends a 404 with no body.
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Splashscreen.productsUrl = base + "products.json";
        Splashscreen.imageBaseUrl = base + "image/";
        return server;
    }

    static ActivityController<? extends Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Following the launch intent keeps the tests on whatever activity the manifest marks as
        // launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            // The sleep gives background threads time to post their results before the main looper
            // runs its queue.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // Waits for the ads card, then gives the app names in the grid.
    static List<String> adNames(Activity splash) throws InterruptedException {
        // Waits at most 500 rounds of about 10 ms plus a looper run each; if the card never shows,
        // it reads whatever rows exist.
        for (int i = 0; i < 500 && splash.findViewById(R.id.card_view_adsgrid).getVisibility() != View.VISIBLE; i++) {
            idle(1);
        }
        RecyclerView grid = splash.findViewById(R.id.recyler_grid_ads);
        List<String> names = new ArrayList<>();
        // Counts only the rows the RecyclerView has laid out as children.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.appname_gridview_ads)).getText().toString());
        }
        return names;
    }

    @Test
    public void start() throws Exception {
        HttpServer server = serveProducts();
        Activity splash = launch().get();
        List<String> names = adNames(splash);
        // About two more seconds so images can load before the shot.
        idle(200);
        View screen = splash.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // FileOutputStream throws if target is missing; PNG ignores the quality value of 100.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Ads shown: " + names + "; screenshot: target/start.png");
        server.stop(0);
    }
}
