package com.example.game;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;

import com.netflix.android.api.common.NetflixSdkComponents;
import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.netflixsdk.NetflixSdk;
import com.netflix.android.api.netflixsdk.NetflixSdkProvider;
import com.netflix.android.api.netflixsdk.NetflixSdkState;

import java.io.PrintStream;

/**
 * An example game: it does the host's part and no more. It creates the SDK, listens to its
 * events, asks for the player's sign-in, shows and hides the games menu, and prints what it gets.
 */
public class ExampleGameActivity extends Activity implements NetflixSdkEventHandler {
    /** Where the game prints what came back; standard output unless set. */
    public static PrintStream out = System.out;

    private NetflixSdk netflixSdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetflixSdkComponents components = NetflixSdkProvider.createNetflixSdkComponentProvider(this);
        components.registerEventReceiver(this);
        netflixSdk = components.getNetflixSdk();
        out.println("game: SDK " + netflixSdk.getSdkVersion() + " created");
    }

    @Override
    protected void onResume() {
        super.onResume();
        out.println("game: checkUserAuth");
        netflixSdk.checkUserAuth(this);
    }

    public void showMenu() {
        out.println("game: showNetflixMenu");
        netflixSdk.showNetflixMenu(this, Gravity.TOP | Gravity.END);
    }

    public void hideMenu() {
        out.println("game: hideNetflixMenu");
        netflixSdk.hideNetflixMenu(this);
    }

    @Override
    public void onUserStateChange(NetflixSdkState state) {
        out.println("game: user state: current profile "
                + (state.currentProfile == null ? "none" : state.currentProfile.gamerProfileId)
                + ", previous profile "
                + (state.previousProfile == null ? "none" : state.previousProfile.gamerProfileId));
    }

    @Override
    public void onNetflixUiVisible() {
        out.println("game: SDK UI visible");
    }

    @Override
    public void onNetflixUiHidden() {
        out.println("game: SDK UI hidden");
    }
}
