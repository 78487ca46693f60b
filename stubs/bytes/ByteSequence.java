// Stands in for a library's immutable byte string, under its shortened member names.
package bytes;

public interface ByteSequence {
    // The byte at index i.
    byte b(int i);

    // The number of bytes.
    int d();
}
