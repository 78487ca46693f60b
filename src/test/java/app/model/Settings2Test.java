/*
 * Tests Settings2.withOptions. It returns a copy whose account profile takes a new id, enabled
 * flag and theme color while every other property carries over. The original Settings2 and its
 * profile stay unchanged. Instances are made directly with the hand-written value classes, in
 * their constructors' positional order.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import org.junit.Test;

public class Settings2Test {
    /**
     * light and schedules are later compared by identity. They show which objects a copy shares
     * instead of rebuilding.
     */
    private final Settings2.Profile.Theme light = new AutoValue_Settings2_Profile_Theme("light");
    private final UnmodifiableList<Settings2.Profile.Schedule> schedules = new UnmodifiableList<>(new ArrayList<>());
    /**
     * kind, attributes and mode are null, and construction still succeeds.
     */
    private final Settings2.Profile profile =
            new AutoValue_Settings2_Profile(null, null, 1L, schedules, "nick", 3, "note", null, 99L, light, false);

    private Settings2 settings(Settings2.Profile account) {
        return new AutoValue_Settings2("en", "cat", "tag", "sum", null, 5, "title", account);
    }

    @Test
    public void withOptionsRewritesProfile() {
        Settings2 old = settings(profile);
        // Worked case: id 1 becomes 7, enabled false becomes true, and the light theme becomes
        // dark. nickname, rank 3, note, lastUpdated 99 and the schedules list all carry over.
        Settings2 copy = old.withOptions(7, true, "dark");
        Settings2.Profile p = copy.account();
        assertEquals(Long.valueOf(7), p.id());
        assertTrue(p.enabled());
        assertEquals("dark", p.theme().colorName());
        assertEquals("nick", p.nickname());
        assertEquals(3, p.rank());
        assertEquals("note", p.note());
        assertEquals(99L, p.lastUpdated());
        assertSame(schedules, p.schedules());
        assertEquals("en", copy.language());
        assertEquals("title", copy.title());
        assertEquals(5, copy.priority());
        // The old profile keeps id 1, enabled false and the same light theme object. So
        // withOptions produces new objects rather than altering existing ones.
        assertSame(profile, old.account());
        assertEquals(Long.valueOf(1), profile.id());
        assertFalse(profile.enabled());
        assertSame(light, profile.theme());
    }

    @Test
    public void withOptionsKeepsWhatItDoesNotSet() {
        // A null color keeps the existing theme object, while id and enabled are still written.
        Settings2.Profile p = settings(profile).withOptions(8, false, null).account();
        assertSame(light, p.theme());
        assertEquals(Long.valueOf(8), p.id());
        assertFalse(p.enabled());
        // Without an account, the result's account stays null and its other fields match. No
        // profile is created.
        Settings2 none = settings(null).withOptions(9, true, "dark");
        assertNull(none.account());
        assertEquals("en", none.language());
        assertEquals("cat", none.category());
        assertEquals("tag", none.tag());
        assertEquals("sum", none.summary());
        assertEquals(5, none.priority());
        assertEquals("title", none.title());
    }
}
