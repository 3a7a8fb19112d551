/*
 * Drives the agents' init on one Handler. The first values() call attaches the services to every
 * agent and starts those without dependencies; each agent's report through onAgentInitDone then
 * starts dependents whose dependencies are all ready. The first failed status ends the init and
 * starts the init-on-error agents, while all agents becoming ready ends it as a success. Listener
 * lists and the other state flags are touched only inside posted runnables, so only on the
 * handler's thread.
 */
package com.netflix.mediaclient.service;

import android.os.Handler;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The SDK's service platform: starts the agents in dependency order on its handler, and tells the
 * init listeners and agent-ready listeners when they are ready or when the init failed.
 */
public final class NetflixPlatform {
    private static final String TAG = "nf_platform";

    private final PlatformClientContext clientContext;
    private final AuthFailureError[] agents;
    private final AgentDependencyGraph graph;
    private final valueOf services;
    private final Handler handler;
    /** Each listener is told once, then dropped. Touched on the handler's thread only. */
    private final List<NoConnectionError> initListeners = new ArrayList<>();
    private final List<PendingAgentListener<?>> agentListeners = new ArrayList<>();
    private final Set<Agent> startedAgents = new HashSet<>();
    private boolean started;
    private Status failure;
    private volatile boolean initialized;

    NetflixPlatform(PlatformClientContext clientContext, AuthFailureError[] agents, AuthFailureError[] initOnErrorAgents,
            Handler handler, valueOf services) {
        this.clientContext = clientContext;
        this.agents = agents;
        this.handler = handler;
        this.services = services;
        graph = new AgentDependencyGraph(agents, initOnErrorAgents);
        graph.validateInitOnErrorAgents();
        graph.validateDependencies();
    }

    PlatformClientContext getClientContext() {
        return clientContext;
    }

    /** @return the platform's services */
    public valueOf JSONException() {
        return services;
    }

    /** Adds a listener that is told once when the init ends. */
    public void AuthFailureError(final NoConnectionError listener) {
        // A listener added after the outcome is known is told only on a later values() call.
        handler.post(() -> initListeners.add(listener));
    }

    /**
     * Starts the init on its first call; later calls report its outcome again to the listeners
     * added since.
     */
    public void values() {
        handler.post(() -> {
            // For example, a first call starts the agents, and a call while the init is still
            // running does nothing, because the outcome will reach the waiting listeners anyway. A
            // call after a failure tells only listeners added since the last report, since
            // reported ones were cleared.
            if (!started) {
                started = true;
                startAgents();
            } else if (failure != null) {
                reportFailure();
            } else if (initialized) {
                reportReady();
            }
        });
    }

    /** @return true once every agent is ready */
    public boolean NetworkError() {
        // Volatile, so callers off the handler's thread see it as soon as the posted init sets it.
        return initialized;
    }

    <T> void registerAgentReadyListener(final Class<T> type, final AgentReadyListener<T> listener) {
        handler.post(() -> {
            agentListeners.add(new PendingAgentListener<>(type, listener));
            // Checking right away tells a listener whose agent is already ready, or that
            // registered after the init ended, without waiting for another agent's report.
            notifyAgentListeners();
        });
    }

    private void startAgents() {
        // Services are attached to all agents first, because an agent's init may use them, for
        // example through a_() for the handler or an MSL request.
        for (AuthFailureError agent : agents) {
            agent.values(services);
        }
        // Only agents with no dependencies start here; the rest start from onAgentInitDone once
        // their dependencies report ready.
        for (Agent agent : graph.getAgentsWithoutDependencies()) {
            startAgent((AuthFailureError) agent);
        }
    }

    private void startAgent(AuthFailureError agent) {
        // Stops an agent from starting twice, for example when two of its dependencies report or
        // an init-on-error agent was already started.
        if (startedAgents.add(agent)) {
            com.netflix.mediaclient.NetworkError.valueOf(TAG, "Starting agent %s", agent.values());
            agent.start(this);
        }
    }

    /** Called by an agent, on any thread, when its init ends. */
    void onAgentInitDone(final AuthFailureError agent, final Status status) {
        handler.post(() -> {
            // Once the outcome is decided, later reports change nothing, so only the first failure
            // is kept. Reports from init-on-error agents started after it are ignored too.
            if (failure != null || initialized) {
                return;
            }
            if (!status.NetworkError()) {
                com.netflix.mediaclient.NetworkError.valueOf(TAG, "Agent %s failed to init: %s", agent.values(), status);
                failure = status;
                // These agents start without any check that their dependencies are ready.
                for (Agent onError : graph.getInitOnErrorAgents()) {
                    startAgent((AuthFailureError) onError);
                }
                ServerError.AuthFailureError(clientContext.getAppContext(), status);
                reportFailure();
                return;
            }
            // For example, if C depends on A and B, A's report finds B not ready and skips C. B's
            // later report finds both ready and starts C.
            for (Agent dependent : graph.getDependents(agent.values())) {
                if (dependenciesReady(dependent)) {
                    startAgent((AuthFailureError) dependent);
                }
            }
            if (graph.allAgentsReady()) {
                initialized = true;
                ServerError.AuthFailureError(clientContext.getAppContext(), status);
                reportReady();
            } else {
                notifyAgentListeners();
            }
        });
    }

    private boolean dependenciesReady(Agent agent) {
        for (String name : agent.JSONException()) {
            Agent dependency = services.valueOf(name);
            // A dependency name the services can't resolve counts as not ready, so its dependent
            // is never started from here.
            if (dependency == null || !dependency.Request$ResourceLocationType()) {
                return false;
            }
        }
        return true;
    }

    private void reportReady() {
        UserAgent userAgent = services.AuthFailureError(UserAgent.class);
        // Copying and then clearing tells each listener exactly once, so a later values() call
        // reaches only listeners added since.
        List<NoConnectionError> listeners = new ArrayList<>(initListeners);
        initListeners.clear();
        for (NoConnectionError listener : listeners) {
            listener.onInitialized(userAgent);
        }
        notifyAgentListeners();
    }

    private void reportFailure() {
        List<NoConnectionError> listeners = new ArrayList<>(initListeners);
        initListeners.clear();
        for (NoConnectionError listener : listeners) {
            listener.onInitializationFailed(failure);
        }
        notifyAgentListeners();
    }

    /**
     * Tells each waiting listener whose agent is ready; after a failure or once all agents are
     * ready, the rest are told that their agent can't be had.
     */
    private void notifyAgentListeners() {
        Iterator<PendingAgentListener<?>> it = agentListeners.iterator();
        List<PendingAgentListener<?>> done = new ArrayList<>();
        while (it.hasNext()) {
            PendingAgentListener<?> pending = it.next();
            Object agent = services.AuthFailureError(pending.type);
            // While the init runs, a listener whose agent isn't ready stays queued. After a
            // failure, or once all agents are ready, every remaining listener is released, and
            // report() picks onReady or onFailed.
            if ((agent instanceof Agent && ((Agent) agent).Request$ResourceLocationType()) || failure != null || initialized) {
                it.remove();
                done.add(pending);
            }
        }
        for (PendingAgentListener<?> pending : done) {
            pending.report(services);
        }
    }

    /**
     * Keeps the requested class with its listener so the typed lookup can be repeated when
     * reporting.
     */
    private static final class PendingAgentListener<T> {
        final Class<T> type;
        final AgentReadyListener<T> listener;

        PendingAgentListener(Class<T> type, AgentReadyListener<T> listener) {
            this.type = type;
            this.listener = listener;
        }

        void report(valueOf services) {
            T agent = services.AuthFailureError(type);
            // A type that the services don't resolve to a ready Agent gets onFailed, and so does a
            // resolved object that is not an Agent at all.
            if (agent instanceof Agent && ((Agent) agent).Request$ResourceLocationType()) {
                listener.onReady(agent);
            } else {
                listener.onFailed();
            }
        }
    }
}
