package unnamed;

/** A query a ByteSink accepts. */
public interface SinkQuery {
}
