// Stand-in for Minecraft's GoalSelector: starts, stops and ticks goals in priority order. No flag locking.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoalSelector {
    private final List<PrioritizedGoal> goals = new ArrayList<>();
    private final Set<Goal> running = new HashSet<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(new PrioritizedGoal(priority, goal));
        goals.sort(Comparator.comparingInt(PrioritizedGoal::priority));
    }

    public List<PrioritizedGoal> goals() { return goals; }

    /**
     * Unlike Minecraft's selector, no running goal is interrupted by a higher-priority one; a goal
     * stops only when its m_8045_ returns false.
     */
    public void tick() {
        for (PrioritizedGoal entry : goals) {
            Goal goal = entry.goal();
            if (running.contains(goal)) {
                if (!goal.m_8045_()) {
                    running.remove(goal);
                    goal.m_8041_();
                }
            } else if (goal.m_8036_()) {
                running.add(goal);
                goal.m_8056_();
            }
        }
        for (PrioritizedGoal entry : goals) {
            if (running.contains(entry.goal())) {
                entry.goal().m_8037_();
            }
        }
    }

    public record PrioritizedGoal(int priority, Goal goal) {
    }
}
