// Stands in for a media library's data reader: where a SampleSink reads its sample bytes from.
package common;

public interface SampleSource {
}
