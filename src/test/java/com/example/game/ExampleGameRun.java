package com.example.game;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.netflix.mediaclient.service.c.EndpointSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/**
 * Runs the example game under Robolectric against the stand-in server and prints what the game
 * gets, and where the start stops if it stops. Input: -Dexample.email, -Dexample.password.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameRun {
    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            String account = server.addAccount(System.getProperty("example.email", "player@example.com"), null,
                    System.getProperty("example.password", "secret"));
            server.addProfile(account, "Player", null, null);
            Context context = RuntimeEnvironment.getApplication();
            EndpointSettings.getInstance(context).setHost("127.0.0.1");
            EndpointSettings.getInstance(context).setPort(String.valueOf(server.port()));
            ActivityController<ExampleGameActivity> game = Robolectric.buildActivity(ExampleGameActivity.class);
            try {
                game.setup();
                // Runs the tasks that setup posted to the main looper before the menu is opened.
                ShadowLooper.idleMainLooper();
                game.get().showMenu();
                ShadowLooper.idleMainLooper();
                game.get().hideMenu();
            } catch (Throwable stop) {
                System.out.println("example: the start stops: " + stop);
                for (StackTraceElement frame : stop.getStackTrace()) {
                    // Only frames from com.netflix classes are printed, which leaves out framework
                    // and test frames.
                    if (frame.getClassName().startsWith("com.netflix")) {
                        System.out.println("  at " + frame);
                    }
                }
                for (Throwable cause = stop.getCause(); cause != null; cause = cause.getCause()) {
                    System.out.println("  caused by " + cause);
                }
            }
        } finally {
            server.stop();
        }
    }
}
