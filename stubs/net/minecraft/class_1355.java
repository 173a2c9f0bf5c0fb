// Stand-in for Minecraft's GoalSelector: goals by priority, each control held by one running goal.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class class_1355 {
    private final List<Entry> goals = new ArrayList<>();

    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(e -> e.priority));
    }

    public void method_6275() {
        for (Entry entry : goals) {
            if (entry.running && !entry.goal.method_6266()) stop(entry);
        }
        for (Entry entry : goals) {
            if (entry.running || !canTake(entry) || !entry.goal.method_6264()) continue;
            for (Entry other : goals) {
                // Evicts the lower-priority goal without asking whether it may stop; Minecraft
                // keeps a running goal that refuses to be stopped.
                if (other.running && other.priority > entry.priority && shares(other, entry)) stop(other);
            }
            entry.running = true;
            entry.goal.method_6269();
        }
        for (Entry entry : goals) {
            if (entry.running) entry.goal.method_6268();
        }
    }

    private boolean canTake(Entry entry) {
        for (Entry other : goals) {
            if (other.running && other.priority <= entry.priority && shares(other, entry)) return false;
        }
        return true;
    }

    private static boolean shares(Entry a, Entry b) {
        return a.goal.method_6271().stream().anyMatch(b.goal.method_6271()::contains);
    }

    private static void stop(Entry entry) {
        entry.running = false;
        entry.goal.method_6270();
    }
}
