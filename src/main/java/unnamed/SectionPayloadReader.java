package unnamed;

import unnamed.PayloadReader.ReaderTrackId;

/** Reads whole PSI sections. */
public interface SectionPayloadReader {
    void init(TimestampAdjuster timestampAdjuster, OutputSink extractorOutput, ReaderTrackId idGenerator);

    /** Takes one section: data[position] is its table_id, data[limit] the first byte of its CRC_32. */
    void consume(ParsableByteBuffer data);
}
