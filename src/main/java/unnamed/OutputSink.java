package unnamed;

/** Receives what an extractor finds in a stream. */
public interface OutputSink {
}
