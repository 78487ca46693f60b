/*
 * Tests CollectionUtils: a set hash that matches Set.hashCode, removeAllOf's result and effect for
 * list and set arguments, standard and URL-safe Base64 in both directions, and how writeSample
 * forwards its arguments to a callback.
 */
package util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectionUtilsTest {
    private static Set<Integer> set(Integer... v) {
        return new HashSet<>(Arrays.asList(v));
    }

    @Test
    public void collectionUtils() {
        Set<String> s = new HashSet<>(Arrays.asList("a", null, "b"));
        // A null element adds zero, as HashSet's own hash code does.
        assertEquals(s.hashCode(), CollectionUtils.setHashCode(s));
        // Element hashes are summed with int overflow, so MAX_VALUE plus 1 wraps to MIN_VALUE.
        assertEquals(Integer.MIN_VALUE, CollectionUtils.setHashCode(set(Integer.MAX_VALUE, 1)));
        Set<Integer> walked = set(1, 2, 3);
        // Returns true once anything is removed; 4 and 5 are absent and ignored.
        assertTrue(CollectionUtils.removeAllOf(walked, set(2, 3, 4, 5)));
        assertEquals(set(1), walked);
        Set<Integer> removed = set(1, 2, 3);
        // A duplicate in the argument removes its element once, and the absent 9 changes nothing.
        assertTrue(CollectionUtils.removeAllOf(removed, Arrays.asList(2, 2, 9)));
        assertEquals(set(1, 3), removed);
        // Returns false when no element matches, whether the argument is a list or a set.
        assertFalse(CollectionUtils.removeAllOf(removed, Arrays.asList(7, 8, 9, 10)));
        assertFalse(CollectionUtils.removeAllOf(removed, set(4, 5, 6, 7)));
        assertThrows(NullPointerException.class, () -> CollectionUtils.removeAllOf(removed, null));
        byte[] data = "hi?>".getBytes();
        assertArrayEquals(data, CollectionUtils.decodeBase64(CollectionUtils.encodeBase64(data, false), false));
        assertArrayEquals(data, CollectionUtils.decodeBase64(CollectionUtils.encodeBase64(data, true), true));
        Object[] got = new Object[4];
        // The callback records what writeSample passes to it, and its return value, 4, becomes
        // writeSample's result.
        int n = CollectionUtils.writeSample((src, len, end, part) -> {
            got[0] = src;
            got[1] = len;
            got[2] = end;
            got[3] = part;
            return 4;
        }, null, 12, true);
        assertEquals(4, n);
        // The source, length and end flag arrive unchanged, and the fourth argument is 0 here.
        assertArrayEquals(new Object[] {null, 12, true, 0}, got);
    }

    @Test
    public void base64() {
        byte[] data = {(byte) 0xfb, (byte) 0xff};
        // The bytes 0xfb 0xff give the bits 111110 111111 1111, padded to 111100; indices 62, 63
        // and 60 give +/8, and one = pads it to four characters. The URL-safe form uses - and _
        // and drops the padding.
        assertEquals("+/8=", CollectionUtils.encodeBase64(data, false));
        assertEquals("-_8", CollectionUtils.encodeBase64(data, true));
        assertArrayEquals(data, CollectionUtils.decodeBase64("+/8=", false));
        assertArrayEquals(data, CollectionUtils.decodeBase64("-_8", true));
        assertEquals("AQ==", CollectionUtils.encodeBase64(new byte[] {1}, false));
        assertEquals("AQ", CollectionUtils.encodeBase64(new byte[] {1}, true));
        assertEquals("AQI", CollectionUtils.encodeBase64(new byte[] {1, 2}, true));
        assertArrayEquals(new byte[] {1, 2}, CollectionUtils.decodeBase64("AQI=", false));
        // Each mode rejects the other's alphabet, and one character holds only 6 bits, too few for
        // a byte.
        assertThrows(IllegalArgumentException.class, () -> CollectionUtils.decodeBase64("-_8", false));
        assertThrows(IllegalArgumentException.class, () -> CollectionUtils.decodeBase64("A", true));
        IllegalArgumentException e =
                assertThrows(IllegalArgumentException.class, () -> CollectionUtils.decodeBase64("\n", false));
        // The message is the prefix followed by the rejected input.
        assertEquals("Unable to decode \n", e.getMessage());
        // Empty input gives empty output in both directions.
        assertEquals("", CollectionUtils.encodeBase64(new byte[0], true));
        assertArrayEquals(new byte[0], CollectionUtils.decodeBase64("", false));
    }
}
