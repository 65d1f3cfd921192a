package unnamed;

/** Maps positions in time to positions in a stream. */
public interface SeekMap {

    /** A stream that can only be read from its start. */
    class UnseekableSeekMap implements SeekMap {
        public final long durationUs;

        public UnseekableSeekMap(long durationUs) {
            this.durationUs = durationUs;
        }
    }
}
