package unnamed;

/** Holds the position an extractor asks to be read from next. */
public class PositionHolder {
}
