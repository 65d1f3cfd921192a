package unnamed;

import android.util.SparseArray;

import java.util.List;

import unnamed.Parser.ParserError;

/** Reads the payloads of one PID's packets. */
public interface PayloadReader {

    /** Forgets partial data after a discontinuity. */
    void resetState();

    /** Takes a packet's payload, data[position..limit). */
    void consumePacket(ParsableByteBuffer data, boolean payloadUnitStartIndicator) throws ParserError;

    void createTracks(TimestampAdjuster timestampAdjuster, OutputSink output, ReaderTrackId idGenerator);

    /** The caller's: makes the readers of a stream's PIDs. */
    interface PayloadReaderFactory {
        /** Readers by PID, registered before any PAT is read. */
        SparseArray<PayloadReader> createInitialPayloadReaders();

        /** A reader for an elementary stream, or null to skip it. */
        PayloadReader createPayloadReader(int streamType, StreamInfo streamInfo);
    }

    /** The program and track a reader's tracks belong to. */
    class ReaderTrackId {
        public final int programNumber;
        public final int trackId;
        public final int trackIdIncrement;

        public ReaderTrackId(int programNumber, int trackId, int trackIdIncrement) {
            this.programNumber = programNumber;
            this.trackId = trackId;
            this.trackIdIncrement = trackIdIncrement;
        }
    }

    /** An elementary stream as the PMT describes it. */
    class StreamInfo {
        public final int streamType;
        public final String language;
        public final List<StreamDescriptor> descriptors;
        public final byte[] descriptorBytes;

        public StreamInfo(int streamType, String language, List<StreamDescriptor> descriptors, byte[] descriptorBytes) {
            this.streamType = streamType;
            this.language = language;
            this.descriptors = descriptors;
            this.descriptorBytes = descriptorBytes;
        }
    }

    /** One entry of a subtitling descriptor. */
    class StreamDescriptor {
        public final String language;
        public final int type;
        public final byte[] extraData;

        public StreamDescriptor(String language, int type, byte[] extraData) {
            this.language = language;
            this.type = type;
            this.extraData = extraData;
        }
    }
}
