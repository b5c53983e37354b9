package com.game.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import standin.StandInServer;

/**
 * The app's start on the host (the README's start command; normal test runs skip it): the
 * stand-in server on stubs/inventory with the address settings pointed at it, then Robolectric
 * creates MyApplication from the manifest and launches GameMain, runs the main looper for about
 * five seconds of start-up loads, and prints the log, the screen and the server's hits.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON) // the application is created after the settings are set
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(new File("stubs/inventory"));
        server.pointSettings();
        setIfAbsent("nga.native.image", server.baseUrl() + "img/inter.png");
        setIfAbsent("nga.native.logo", server.baseUrl() + "img/icon.png");
        setIfAbsent("umeng.online.url", server.baseUrl() + "online/params.json");
        setIfAbsent("ly.config.url", server.baseUrl() + "online/params.json");
        ShadowLog.stream = System.out;
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("== " + app.getClass().getName() + " created");
            // The user grants what the app asks for at run time.
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
            Activity activity = Robolectric.buildActivity(GameMain.class).setup().get();
            System.out.println("== " + activity.getClass().getName() + " started");
            for (int i = 0; i < 50; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            System.out.println("== screen");
            for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
                print(root, "");
            }
            System.out.println("== latest toast: " + ShadowToast.getTextOfLatestToast());
            System.out.println("== server hits");
            for (String hit : server.hits()) {
                System.out.println(hit);
            }
        } finally {
            server.stop();
        }
    }

    private static void setIfAbsent(String key, String value) {
        if (System.getProperty(key) == null) {
            System.setProperty(key, value);
        }
    }

    private static void print(View view, String indent) {
        String name = view.getClass().getName();
        StringBuilder line = new StringBuilder(indent).append(name.substring(name.lastIndexOf('.') + 1))
                .append(' ').append(view.getWidth()).append('x').append(view.getHeight());
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
