/*
 * Tests AgentDependencyGraph with TestAgent, whose values() returns its name and JSONException()
 * its dependency names. In the first graph base is shared by left and right, right also depends on
 * left, top depends on both, and onError is given as an init-on-error agent. Both validations
 * pass, onError is left out of agentsWithoutDependencies, and base's dependents are left then
 * right. The second test expects IllegalArgumentException for a cycle through a, b and c, a
 * self-dependency, an init-on-error agent with a dependency, and an unknown dependency.
 */
package com.netflix.mediaclient.service

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class AgentDependencyGraphTest {
    private class TestAgent(val name: String, vararg val deps: String) : Agent {
        override fun values() = name
        override fun JSONException(): Array<String> = arrayOf(*deps)
        override fun `Request$ResourceLocationType`() = false
    }

    @Test
    fun sharedDependencyIsNoCycleAndRootsExcludeInitOnErrorAgents() {
        val base = TestAgent("base")
        val left = TestAgent("left", "base")
        val right = TestAgent("right", "base", "left")
        val top = TestAgent("top", "left", "right")
        val onError = TestAgent("onError")
        val graph = AgentDependencyGraph(arrayOf(base, left, right, top, onError), arrayOf(onError))
        graph.validateInitOnErrorAgents()
        graph.validateDependencies()
        assertEquals(listOf(base), graph.agentsWithoutDependencies)
        assertArrayEquals(arrayOf<Agent>(left, right), graph.getDependents("base"))
        assertArrayEquals(arrayOf<Agent>(onError), graph.initOnErrorAgents)
    }

    @Test
    fun cyclesUnknownDependenciesAndDependentInitOnErrorAgentsAreRefused() {
        val a = TestAgent("a", "c")
        val b = TestAgent("b", "a")
        val c = TestAgent("c", "b")
        assertThrows(IllegalArgumentException::class.java) {
            AgentDependencyGraph(arrayOf(a, b, c, TestAgent("root")), null).validateDependencies()
        }
        assertThrows(IllegalArgumentException::class.java) {
            // An unknown dependency is refused by the constructor itself, with no validate call.
            AgentDependencyGraph(arrayOf(TestAgent("x", "missing")), null)
        }
        assertThrows(IllegalArgumentException::class.java) {
            AgentDependencyGraph(arrayOf(TestAgent("self", "self")), null).validateDependencies()
        }
        val dependent = TestAgent("late", "root")
        assertThrows(IllegalArgumentException::class.java) {
            AgentDependencyGraph(arrayOf(TestAgent("root"), dependent), arrayOf(dependent)).validateInitOnErrorAgents()
        }
    }
}
