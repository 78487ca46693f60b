/*
 * Checks that Escaper.escape turns bytes into quoted-string text: printable ASCII stays as is,
 * quotes, backslash and seven control bytes get letter escapes, and every other byte becomes three
 * octal digits.
 */
package escape;

import static org.junit.Assert.assertEquals;

import bytes.ByteSequence;
import org.junit.Test;

public class EscaperTest {
    /**
     * Wraps the varargs array in a ByteSequence that reads it directly.
     */
    private static String esc(byte... bytes) {
        return Escaper.escape(new ByteSequence() {
            public byte byteAt(int i) {
                return bytes[i];
            }

            public int size() {
                return bytes.length;
            }
        });
    }

    @Test
    public void escape() {
        assertEquals("plain text ~", esc("plain text ~".getBytes()));
        // ISO-8859-1 makes é a single byte, 0xe9, which prints as octal 351.
        assertEquals("say \\\"hi\\\"\\n\\351", esc("say \"hi\"\n\u00e9".getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)));
        assertEquals("", esc());
    }

    @Test
    public void quotesBackslashAndShortEscapes() {
        assertEquals("\\\"\\'\\\\\\a\\b\\f\\n\\r\\t\\v", esc(new byte[] {'"', '\'', '\\', 7, 8, 12, 10, 13, 9, 11}));
    }

    @Test
    public void octalForTheRest() {
        // Space and tilde (0x20, 0x7e) bound the printable range, and negative Java bytes print
        // unsigned, so (byte) 0xff gives 377.
        assertEquals("\\000\\001\\006\\016\\037 ~\\177\\200\\351\\377",
                esc(new byte[] {0, 1, 6, 14, 0x1f, 0x20, 0x7e, 0x7f, (byte) 0x80, (byte) 0xe9, (byte) 0xff}));
    }
}
