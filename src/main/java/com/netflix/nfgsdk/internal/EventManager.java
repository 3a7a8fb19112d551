/*
 * Passes SDK events (UI shown, UI hidden, user state change) to a concurrent set of registered
 * handlers, first logging a Logger session start or end, or a player-state event. The constructor
 * registers a listener for the session agent of type valueOf. When that agent is ready it is
 * stored and added as a handler, and only then are the app foreground/background callback and the
 * UI visibility listener registered. Foreground and background callbacks start or stop the stored
 * agent, and a failed agent clears it. The Logger session id is kept between the visible and
 * hidden calls.
 */
package com.netflix.nfgsdk.internal;

import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.cl.Logger;
import com.netflix.cl.model.AppView;
import com.netflix.cl.model.event.discrete.game.PlayerStateEvent;
import com.netflix.cl.model.event.session.NavigationLevel;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.AgentReadyListener;
import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.ui.UiVisibilityManager;
import com.netflix.mediaclient.util.removeContext;
import com.netflix.nfgsdk.internal.g.valueOf;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class manage all the registered Netflix SDK event handlers
 */
public final class EventManager implements NetflixSdkEventHandler {

  /**
   * Handlers may be added from the agent-ready callback while another thread iterates; the
   * concurrent key set's iterators are weakly consistent and do not throw
   * ConcurrentModificationException.
   */
  private final Set<NetflixSdkEventHandler> handlers = ConcurrentHashMap.newKeySet();
  /**
   * Id returned by Logger.startSession when the UI becomes visible; null while no UI session is
   * open.
   */
  private Long sessionId = null;
  private final com.netflix.mediaclient.android.app.values.JSONException visibilityCallback;
  private final UiVisibilityManager.UiVisibilityListener uiVisibilityListener =
      (visible) -> onUiVisibilityChanged(visible);
  /**
   * Set when the agent is ready and cleared when it fails; callbacks copy it to a local first so
   * it cannot turn null between the check and the call.
   */
  private valueOf session;

  public EventManager(NetflixPlatform platform) {
    visibilityCallback = new com.netflix.mediaclient.android.app.values.JSONException() {

      @Override
      public void JSONException(com.netflix.mediaclient.android.app.values how) {
        valueOf currentSession = session;
        if (currentSession != null) {
          currentSession.start();
        }
      }

      // Background callback: stops the stored agent, or logs that it is missing when the agent
      // never became ready or failed.
      @Override
      public void values(com.netflix.mediaclient.android.app.values how) {
        com.netflix.mediaclient.NetworkError.valueOf("nf_eventMgr", "onBackground:: received");
        valueOf currentSession = session;
        if (currentSession != null) {
          com.netflix.mediaclient.NetworkError.valueOf("nf_eventMgr", "onBackground:: received and passed to session!");
          currentSession.stop();
        } else {
          com.netflix.mediaclient.NetworkError.AuthFailureError("nf_eventMgr", "onBackground:: received, session missing!");
        }
      }
    };
    NetflixPlatformProvider.INSTANCE.registerAgentReadyListener(com.netflix.nfgsdk.internal.g.valueOf.class, new AgentReadyListener<valueOf>() {
      @Override
      public void onFailed() {
        // With no agent, the foreground and background callbacks do nothing and onUserStateChange
        // logs a null session id.
        EventManager.this.session = null;
      }

      @Override
      public void onReady(valueOf agent) {
        onSessionAgentReady((valueOf) agent);
      }

      public void onSessionAgentReady(valueOf newSession) {
        // The agent is stored before the callbacks are registered, so the first foreground or
        // background event already finds it.
        EventManager.this.session = newSession;
        // The agent then receives the same visible, hidden and user-state events as every other
        // handler.
        addHandler(EventManager.this.session);
        platform.JSONException().JSONException().NetworkError(visibilityCallback);
        UiVisibilityManager.INSTANCE.registerUiVisibilityChangeListener(uiVisibilityListener);
      }
    });
  }

  private void onUiVisibilityChanged(boolean visible) {
    Boolean.valueOf(visible);
    if (visible) {
      onNetflixUiVisible();
    } else {
      onNetflixUiHidden();
    }
  }

  public final void addHandler(NetflixSdkEventHandler handler) {
    handlers.add(handler);
  }

  @Override
  public final void onNetflixUiHidden() {
    removeContext.NetworkError();
    // Guards a hidden call with no open session, so a repeated hidden call does not end the same
    // id twice.
    if (sessionId != null) {
      Logger.INSTANCE.endSession(sessionId);
      sessionId = null;
    }
    for (NetflixSdkEventHandler h : handlers) {
      h.onNetflixUiHidden();
    }
  }

  @Override
  public final void onNetflixUiVisible() {
    removeContext.NetworkError();
    // Each visible call stores a fresh id, replacing any id still held from an earlier visible
    // call.
    sessionId = Logger.INSTANCE.startSession(new NavigationLevel(AppView.ngdpUi, null));
    for (NetflixSdkEventHandler h : handlers) {
      h.onNetflixUiVisible();
    }
  }

  @Override
  public final void onUserStateChange(NetflixSdkState newState) {
    removeContext.NetworkError();
    valueOf s = this.session;
    // Null when the agent is not ready; the event is still logged.
    String sessionId = s != null ? s.getSessionId() : null;
    String newProfileId = newState.currentProfile != null ?
        newState.currentProfile.gamerProfileId : null;
    String prevProfileId = newState.previousProfile != null ?
        newState.previousProfile.gamerProfileId : null;
    // The event is logged before any handler is notified.
    Logger.INSTANCE.logEvent(new PlayerStateEvent(newProfileId, prevProfileId, sessionId));
    for (NetflixSdkEventHandler h : handlers) {
      h.onUserStateChange(newState);
    }
  }
}
