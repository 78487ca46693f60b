// Stands in for a library's immutable byte string.
package bytes;

public interface ByteSequence {
    // The byte at index i.
    byte byteAt(int i);

    // The number of bytes.
    int size();
}
