package unnamed;

/** An input whose bytes can be looked at before they are read. */
public interface PeekableInput {
}
