/*
 * Holds a set of service agents indexed by name, records for each agent which other agents list it
 * as a dependency, and checks the declared dependencies for unknown names, self-references and
 * cycles. The constructor fills the name map first and only then builds the reverse dependency
 * lists, so an agent may depend on one listed after it. Agents given for init-on-error are kept in
 * a separate list and are left out of the agents returned as having no dependencies. visitedAgents
 * is scratch state shared by the cycle walk, and validateDependencies clears it after each walk.
 */
package com.netflix.mediaclient.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class AgentDependencyGraph {
    /**
     * Keyed by each agent's values() name. A later agent with the same name replaces an earlier
     * one, and lookups by name are case-sensitive.
     */
    private Map<String, Agent> agentsByName = new HashMap();
    private List<Agent> agentsToInitOnError = new ArrayList();
    /**
     * Reverse edges: an agent's name maps to every agent whose dependency list names it, in array
     * order. An agent that lists the same dependency twice appears twice.
     */
    private Map<String, List<Agent>> dependentsByName = new HashMap();
    private List<Agent> visitedAgents = new ArrayList();

    AgentDependencyGraph(Agent[] agents, Agent[] initOnErrorAgents) {
        // A null agents array is rejected, while a null initOnErrorAgents just leaves the
        // init-on-error list empty.
        if (agents == null) {
            throw new IllegalArgumentException("validateDependencies: agents list can not be null!");
        }
        for (Agent agent : agents) {
            this.agentsByName.put(agent.values(), agent);
        }
        if (initOnErrorAgents != null) {
            for (Agent initOnErrorAgent : initOnErrorAgents) {
                this.agentsToInitOnError.add(initOnErrorAgent);
            }
        }
        buildDependencies(agents);
    }

    // Maps each agent name to the agents that depend on it.
    private void buildDependencies(Agent[] agents) {
        for (Agent agent : agents) {
            String[] dependencyNames = agent.JSONException();
            if (dependencyNames != null) {
                for (String dependencyName : dependencyNames) {
                    // This lookup needs the whole name map built. A name that matches no agent
                    // exactly, including one that differs only in case, fails the constructor
                    // here.
                    Agent dependency = (Agent) this.agentsByName.get(dependencyName);
                    StringBuilder stringBuilder;
                    if (dependency == null) {
                        stringBuilder = new StringBuilder("Service agent ");
                        stringBuilder.append(dependencyName);
                        stringBuilder.append(" is not found!");
                        throw new IllegalArgumentException(stringBuilder.toString());
                    }
                    List list = (List) this.dependentsByName.get(dependency.values());
                    if (list == null) {
                        list = new ArrayList();
                        this.dependentsByName.put(dependency.values(), list);
                    }
                    list.add(agent);
                }
            }
        }
    }

    /**
     * Depth-first walk from agent with agentName as the root. Reaching the root, ignoring case, is
     * a cycle. visitedAgents holds the current path, so an agent reached twice on one path throws.
     */
    private void checkCircularDependency(String agentName, Agent agent) {
        this.visitedAgents.add(agent);
        if (agent.JSONException() != null) {
            for (String dependencyName : agent.JSONException()) {
                StringBuilder stringBuilder;
                if (agentName.equalsIgnoreCase(dependencyName)) {
                    stringBuilder = new StringBuilder("Agents ");
                    stringBuilder.append(agentName);
                    stringBuilder.append(" and ");
                    stringBuilder.append(agent.values());
                    stringBuilder.append(" has direct circular dependency! Fix it!");
                    throw new IllegalArgumentException(stringBuilder.toString());
                }
                Agent dependency = (Agent) this.agentsByName.get(dependencyName);
                if (dependencyName == null) {
                    stringBuilder = new StringBuilder("Check dependency list for service agent ");
                    stringBuilder.append(agent.values());
                    stringBuilder.append(". It declares dependency on ");
                    stringBuilder.append(dependencyName);
                    stringBuilder.append(" and that service agent is not in service provider map!");
                    throw new IllegalArgumentException(stringBuilder.toString());
                } else if (this.visitedAgents.contains(dependency)) {
                    StringBuilder stringBuilder2 = new StringBuilder("You have circular dependency between ");
                    stringBuilder2.append(dependency.values());
                    stringBuilder2.append(" and ");
                    stringBuilder2.append(agent.values());
                    throw new IllegalArgumentException(stringBuilder2.toString());
                } else {
                    // The recursion keeps the same root name. For example, with root A and A→B,
                    // B→C, C→A, the walk goes through B and then C, finds A among C's
                    // dependencies, and throws the direct-circular message naming A and C.
                    checkCircularDependency(agentName, dependency);
                }
            }
        }
        // Removing the agent on return keeps a shared dependency that is reached by two separate
        // branches (A→B, A→C, B→D, C→D) from being taken for a cycle.
        this.visitedAgents.remove(agent);
    }

    final void validateInitOnErrorAgents() {
        List list = this.agentsToInitOnError;
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Agent agent = (Agent) it.next();
                // An init-on-error agent may have a null or empty dependency list. Any entry at
                // all rejects the whole configuration.
                if (agent.JSONException() != null && agent.JSONException().length > 0) {
                    throw new IllegalArgumentException("ServiceProviderImpl:init:: agentsToInitOnError can not have any dependencies!");
                }
            }
        }
    }

    public final List<Agent> getAgentsWithoutDependencies() {
        List<Agent> arrayList = new ArrayList();
        // Iteration follows HashMap order, so the returned list has no defined order.
        for (Agent agent : this.agentsByName.values()) {
            List list = this.agentsToInitOnError;
            if (list == null || !list.contains(agent)) {
                if (agent.JSONException() == null || agent.JSONException().length <= 0) {
                    arrayList.add(agent);
                }
            }
        }
        // Throws when every agent either has dependencies or is an init-on-error agent. For
        // example, A with no dependencies and B depending on A gives [A], but if A is also
        // init-on-error nothing is left and this throws.
        if (arrayList.size() <= 0) {
            throw new IllegalArgumentException("All service agents had dependencies! Check your configuration!");
        }
        return arrayList;
    }

    final Agent[] getDependents(String agentName) {
        // Each call returns a new array. A null name, an unknown or differently cased name, or an
        // agent nothing depends on gives an empty array.
        if (agentName == null) {
            return new Agent[0];
        }
        List list = (List) this.dependentsByName.get(agentName);
        if (list == null) {
            return new Agent[0];
        }
        return (Agent[]) list.toArray(new Agent[list.size()]);
    }

    final boolean allAgentsReady() {
        // The result is true only when the check passes for every agent, and it is true when there
        // are no agents.
        for (Agent agent : this.agentsByName.values()) {
            if (!agent.Request$ResourceLocationType()) {
                return false;
            }
        }
        return true;
    }

    final void validateDependencies() {
        for (Agent agent : this.agentsByName.values()) {
            String agentName = agent.values();
            // Each dependency of each agent starts its own walk with this agent's name as the
            // root, so a cycle is found starting from every agent on it.
            if (agent.JSONException() != null && agent.JSONException().length > 0) {
                for (String dependencyName : agent.JSONException()) {
                    // This comparison ignores case, unlike the map lookups.
                    if (agentName.equalsIgnoreCase(dependencyName)) {
                        throw new IllegalArgumentException("Agent can not be dependent on itself!");
                    }
                    Agent dependency = (Agent) this.agentsByName.get(dependencyName);
                    if (dependencyName == null) {
                        StringBuilder stringBuilder2 = new StringBuilder("Check dependency list for service agent ");
                        stringBuilder2.append(agent.values());
                        stringBuilder2.append(". It declares dependency on ");
                        stringBuilder2.append(dependencyName);
                        stringBuilder2.append(" and that service agent is not in service provider map!");
                        throw new IllegalArgumentException(stringBuilder2.toString());
                    }
                    checkCircularDependency(agentName, dependency);
                    // Clearing after each walk gives the next root an empty path.
                    this.visitedAgents.clear();
                }
            } else if (com.netflix.mediaclient.NetworkError.NetworkError()) {
            }
        }
    }

    final Agent[] getInitOnErrorAgents() {
        List list = this.agentsToInitOnError;
        if (list == null) {
            return new Agent[0];
        }
        return (Agent[]) list.toArray(new Agent[list.size()]);
    }
}
