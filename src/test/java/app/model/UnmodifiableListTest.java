/*
 * Tests UnmodifiableList as a read-only view. Reads follow later changes to the wrapped list, and
 * every mutating method throws UnsupportedOperationException, including those reached through
 * subList and iterators. The source list ends unchanged.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class UnmodifiableListTest {
    @Test
    public void readsFollowWrappedListAndMutatorsThrow() {
        List<String> src = new ArrayList<>(Arrays.asList("a", "b"));
        UnmodifiableList<String> list = new UnmodifiableList<>(src);
        // Added after wrapping yet seen through the view, so the view reads the source list rather
        // than a copy.
        src.add("c");
        assertEquals(3, list.size());
        assertEquals("c", list.get(2));
        assertEquals(1, list.indexOf("b"));
        assertTrue(list.contains("c"));
        assertEquals(Arrays.asList("a", "b", "c"), list);
        // Matching equals and hashCode against a plain list show it keeps the List contract for
        // both.
        assertEquals(src.hashCode(), list.hashCode());
        ThrowingRunnable[] mutators = {
            () -> list.add("d"), () -> list.add(0, "d"), () -> list.set(0, "d"), () -> list.remove(0),
            () -> list.remove("a"), list::clear, () -> list.addAll(src), () -> list.addAll(0, src),
            () -> list.removeAll(src), () -> list.retainAll(src), () -> list.subList(0, 1).clear(),
            () -> list.listIterator().add("d"), () -> { list.iterator().next(); list.iterator().remove(); }
        };
        for (ThrowingRunnable m : mutators) {
            assertThrows(UnsupportedOperationException.class, m);
        }
        assertEquals(Arrays.asList("a", "b", "c"), src);
        // The constructor itself rejects null, so the failure comes at wrapping time rather than
        // on first read.
        assertThrows(NullPointerException.class, () -> new UnmodifiableList<String>(null));
    }
}
