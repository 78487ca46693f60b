package escape;

import bytes.ByteSequence;

public class Escaper {

    // Characters that get escaped:
    //
    // - Quote marks (single and double).
    // - Backslash, because it's the escape character itself.
    // - Characters less than 0x20 (space) or greater than 0x7E (tilde); those without
    //   a short escape are written as three octal digits.
    public static String escape(ByteSequence b) {
        // Capacity is only the unescaped length; every escape makes the builder grow past it.
        StringBuilder s = new StringBuilder(b.size());
        for (int j = 0; j < b.size(); j++) {
            String str;
            int c = b.byteAt(j);
            switch (c) {
                case '\"':
                    str = "\\\"";
                    break;
                case '\'':
                    str = "\\'";
                    break;
                case '\\':
                    str = "\\\\";
                    break;
                case 0x07:
                    str = "\\a";
                    break;
                case 0x08:
                    str = "\\b";
                    break;
                case 0x0C:
                    str = "\\f";
                    break;
                case '\n':
                    str = "\\n";
                    break;
                case '\r':
                    str = "\\r";
                    break;
                case '\t':
                    str = "\\t";
                    break;
                case 0x0B:
                    str = "\\v";
                    break;
                default:
                    // Bytes outside printable ASCII, negative values included, become a backslash
                    // and three octal digits of the low 8 bits, e.g. 0xE9 gives \351.
                    if (c < 0x20 || c > 0x7E) {
                        s.append('\\');
                        s.append((char)('0' + ((c >>> 6) & 3)));
                        s.append((char)('0' + ((c >>> 3) & 7)));
                        // The last digit stays in c so the shared append below writes it.
                        c = '0' + (c & 7);
                    }
                    s.append((char)c);
                    // Skips appending str, which only the cases above assign.
                    continue;
            }
            s.append(str);
        }
        return s.toString();
    }
}
