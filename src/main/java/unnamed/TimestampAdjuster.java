package unnamed;

/** Timestamps of one program: the first one and the last one seen (unset after a seek). */
public class TimestampAdjuster {
    public final long firstTimestamp;
    public long lastTimestamp = -9223372036854775807L;

    public TimestampAdjuster(long firstTimestamp) {
        this.firstTimestamp = firstTimestamp;
    }
}
