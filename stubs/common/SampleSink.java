// Stands in for a media library's track output, which takes sample data read from a source.
package common;

public interface SampleSink {
    /**
     * Reads up to length bytes from source into the current sample and returns how many were
     * read. allowEndOfInput and part are passed on as the caller gives them.
     */
    int writeSample(SampleSource source, int length, boolean allowEndOfInput, int part);
}
