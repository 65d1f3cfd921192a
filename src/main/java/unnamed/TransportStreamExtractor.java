/*
 * Reads an MPEG transport stream packet by packet and hands each packet's payload to the reader
 * registered for its PID. sniff accepts input only when five sync bytes sit 188 bytes apart, and
 * it skips any leading bytes before the first one. read keeps a 940-byte window, realigns on the
 * sync byte, decodes the 4-byte header, checks the per-PID continuity counter and passes the
 * payload on. PID 0 starts out mapped to a PatReader, which registers a PmtReader for each
 * program. Each PmtReader creates elementary-stream readers through the factory and reports the
 * end of tracks. Mode 2 keys tracks by stream type rather than PID and keeps the PID 0 reader.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import java.io.EOFException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.DataSource.DataSourceException;
import unnamed.FormatSupport.UnsupportedFormatException;
import unnamed.InterruptibleReader.InterruptedReadException;
import unnamed.Parser.ParserError;
import unnamed.PayloadReader.PayloadReaderFactory;
import unnamed.PayloadReader.ReaderTrackId;
import unnamed.PayloadReader.StreamDescriptor;
import unnamed.PayloadReader.StreamInfo;
import unnamed.SeekMap.UnseekableSeekMap;
import unnamed.StreamFormat.StreamFormatException;

public final class TransportStreamExtractor implements StreamExtractor {

    /**
     * Compared with the 32-bit format identifier of a registration descriptor in
     * PmtReader.consume.
     */
    public static final long AC3_FORMAT_ID = IntegerCodes.forString("AC-3");
    public static final long EAC3_FORMAT_ID = IntegerCodes.forString("EAC3");
    public static final long HEVC_FORMAT_ID = IntegerCodes.forString("HEVC");
    /**
     * Five packets of 188 bytes. In sniff the largest index checked is 187 + 4 * 188 = 939, the
     * last byte.
     */
    private static final int BUFFER_SIZE = 940;
    private static final int TS_PACKET_SIZE = 188;
    private static final int TS_SYNC_BYTE = 71;
    /**
     * Modes 1 and 2 get an immutable one-element list. Other modes get a growable list, to which
     * PmtReader appends one adjuster per extra program.
     */
    public final List<TimestampAdjuster> timestampAdjusters;
    /**
     * The array is shared by sniff and read. Position and limit delimit the bytes read but not yet
     * parsed.
     */
    public final ParsableByteBuffer tsPacketBuffer;
    /**
     * Keys are track ids (the PID, or the stream type in mode 2) whose readers are already set up,
     * so repeated PMT entries create no second track.
     */
    public final SparseBooleanArray pidsSeen;
    /**
     * PID to reader map consulted for every packet. Packets whose PID is absent are skipped.
     */
    public final SparseArray<PayloadReader> tsPayloadReaders;
    public final int mode;
    public OutputSink extractorOutput;
    public final PayloadReaderFactory payloadReaderFactory;
    /**
     * Only set in mode 2: the single reader for stream type 0x15, shared by every program's PMT.
     */
    public PayloadReader currentPayloadReader;
    /**
     * Incremented once per PMT PID registered by PatReader. Outside modes 1 and 2 it counts down
     * as PMTs arrive, and endTracks is called at zero.
     */
    public int trackCount;
    public boolean pmtReady;
    /**
     * Last 4-bit continuity counter seen per PID.
     */
    public final SparseIntArray continuityCounters;

    /**
     * Tries each start offset 0 to 187. For offset 3, bytes 3, 191, 379, 567 and 755 must all
     * equal the sync byte. On a match the input skips to that offset, so read starts aligned.
     * Returns false if no offset matches.
     */
    @Override
    public boolean sniff(PeekableInput input) throws EOFException, InterruptedException, ParserError, StreamFormatException, DataSourceException, InterruptedReadException, UnsupportedFormatException {
        // Peeks into the same array that read later fills. Position and limit are left as they
        // were.
        byte[] buffer = tsPacketBuffer.data;
        int TS_STREAM_PACKET_COUNT = 5;
        BufferedStreamInput bufferedStreamInput = (BufferedStreamInput) input;
        bufferedStreamInput.peekFully(buffer, 0, BUFFER_SIZE, false);
        for (int startPosCandidate = 0; startPosCandidate < TS_PACKET_SIZE; startPosCandidate++) {
            boolean patternFound = true;
            for (int packetIndex = 0; packetIndex < TS_STREAM_PACKET_COUNT; packetIndex++) {
                if (buffer[startPosCandidate + packetIndex * TS_PACKET_SIZE] != TS_SYNC_BYTE) {
                    patternFound = false;
                    break;
                }
            }
            if (patternFound) {
                bufferedStreamInput.skipFully(startPosCandidate);
                return true;
            }
        }
        return false;
    }

    @Override
    public void seek(long atom, long offset) {
        // Clears each adjuster's last timestamp with the same sentinel value that init gives the
        // seek map.
        int timestampAdjustersCount = timestampAdjusters.size();
        for (int i = 0; i < timestampAdjustersCount; i++) {
            TimestampAdjuster timestampAdjuster = timestampAdjusters.get(i);
                    timestampAdjuster.lastTimestamp = -9223372036854775807L;
        }
        // Clearing the buffer drops bytes of any partial packet from before the seek. Clearing the
        // counters keeps the first packet afterwards from being judged a duplicate or a
        // discontinuity.
        tsPacketBuffer.clear();
        continuityCounters.clear();

        // Rebuilds the PID map, so the PAT is parsed again after the seek.
        reset();
    }

    @Override
    public int read(PeekableInput input, PositionHolder seekPositionHolder) throws EOFException, InterruptedException, ParserError, StreamFormatException, DataSourceException, InterruptedReadException, UnsupportedFormatException {
        byte[] dataArray = tsPacketBuffer.data;
        // Compacts when less than one packet of free space follows the position. For example, with
        // position 800 and limit 940, the 140 unread bytes move to the front.
        if (BUFFER_SIZE - tsPacketBuffer.position < TS_PACKET_SIZE) {
            int remainingBytes = tsPacketBuffer.bytesLeft();
            if (remainingBytes > 0) {
                System.arraycopy(dataArray, tsPacketBuffer.position, dataArray, 0, remainingBytes);
            }
            tsPacketBuffer.reset(dataArray, remainingBytes);
        }
        // Keeps reading until a whole packet could be buffered, because a single read may return
        // fewer bytes than asked.
        while (tsPacketBuffer.bytesLeft() < TS_PACKET_SIZE) {
            int limit = tsPacketBuffer.limit;
            BufferedStreamInput bufferedInput = (BufferedStreamInput) input;
            int bytesRead = bufferedInput.read(dataArray, limit, BUFFER_SIZE - limit);
            // End of input. Any buffered partial packet is left unparsed.
            if (bytesRead == -1) {
                return -1;
            }
            tsPacketBuffer.setLimit(limit + bytesRead);
        }

        int limit = tsPacketBuffer.limit;
        int syncBytePosition = tsPacketBuffer.position;
        // Resyncs by scanning for the sync byte. If there is none, the position stops at the
        // limit.
        while (syncBytePosition < limit && dataArray[syncBytePosition] != TS_SYNC_BYTE) {
            syncBytePosition++;
        }
        tsPacketBuffer.setPosition(syncBytePosition);
        int endOfPacket = syncBytePosition + TS_PACKET_SIZE;
        // The packet is not fully buffered yet. For example, with the sync byte at 900 and the
        // limit at 940, the end is 1088, so the method returns 0. The next call compacts the 40
        // bytes to the front and reads more.
        if (endOfPacket > limit) {
            return 0;
        }

        // Skips the sync byte. The next 24 bits hold the rest of the header.
        tsPacketBuffer.skipBytes(1);
        int tsPacketHeader = tsPacketBuffer.readUnsignedInt24();
        // With the top header bit set, the whole packet is dropped.
        if ((tsPacketHeader & 0x800000) != 0) {
            tsPacketBuffer.setPosition(endOfPacket);
            return 0;
        }

        boolean payloadUnitStartIndicator = (tsPacketHeader & 0x400000) != 0;
        // Example: a header of 0x401011 gives the start indicator set, PID 16, no adaptation
        // field, a payload and counter 1.
        int pid = (tsPacketHeader & 0x1fff00) >> 8;
        boolean adaptationFieldExists = (tsPacketHeader & 0x20) != 0;
        boolean payloadExists = (tsPacketHeader & 0x10) != 0;
        boolean discontinuityFound = false;
        // Mode 2 does no continuity tracking, so it never drops duplicates or flags
        // discontinuities.
        if (mode != 2) {
            int continuityCounter = tsPacketHeader & 0xf;
            // An unseen PID defaults to counter - 1, so its first packet counts as in sequence.
            // For counter 0, the default is -1, and (-1 + 1) & 0xf is 0.
            int previousContinuityCounter = continuityCounters.get(pid, continuityCounter - 1);
            continuityCounters.put(pid, continuityCounter);
            // A repeated counter on a packet with payload is treated as a duplicate and dropped.
            // Without payload the packet falls through.
            if (previousContinuityCounter == continuityCounter) {
                if (payloadExists) {
                    tsPacketBuffer.setPosition(endOfPacket);
                    return 0;
                }
            } else if (continuityCounter != ((previousContinuityCounter + 1) & 0xf)) {
                discontinuityFound = true;
            }
        }

        if (adaptationFieldExists) {
            // The length byte is read, then that many bytes are skipped, which leaves the position
            // at the payload.
            int adaptationFieldLength = tsPacketBuffer.readUnsignedByte();
            tsPacketBuffer.skipBytes(adaptationFieldLength);
        }

        if (payloadExists) {
            PayloadReader payloadReader = tsPayloadReaders.get(pid);
            if (payloadReader != null) {
                if (discontinuityFound) {
                    // Lets the reader discard partial state before data that does not continue it.
                    payloadReader.resetState();
                }
                // Narrowing the limit keeps the reader inside this packet. It is restored because
                // later packets in the window are still unread.
                tsPacketBuffer.setLimit(endOfPacket);
                payloadReader.consumePacket(tsPacketBuffer, payloadUnitStartIndicator);
                tsPacketBuffer.setLimit(limit);
            }
        }

        // Moves to the next packet however much the reader consumed.
        tsPacketBuffer.setPosition(endOfPacket);

        // 0 asks the caller to call again. Only end of input returns -1.
        return 0;
    }



    @Override
    public void release() {

    }

    @Override
    public void init(OutputSink output) {
        extractorOutput = output;
        DefaultOutputSink outputSink = (DefaultOutputSink) extractorOutput;
        outputSink.seekMap = new UnseekableSeekMap(-9223372036854775807L);
        outputSink.handler.post(outputSink.seekMapRunnable);
    }

    public TransportStreamExtractor(int mode, TimestampAdjuster timestampAdjuster, PayloadReaderFactory factory) {
        payloadReaderFactory = Assertions.checkNotNull(factory);
        this.mode = mode;
        // The single adjuster in modes 1 and 2 must stay alone, and PmtReader never appends in
        // those modes.
        if (mode == 1 || mode == 2) {
            this.timestampAdjusters = Collections.singletonList(timestampAdjuster);
        } else {
            this.timestampAdjusters = new ArrayList<>();
            this.timestampAdjusters.add(timestampAdjuster);
        }
        tsPacketBuffer = new ParsableByteBuffer(BUFFER_SIZE);
        pidsSeen = new SparseBooleanArray();
        tsPayloadReaders = new SparseArray<>();
        continuityCounters = new SparseIntArray();
        // The maps must exist before reset fills them.
        reset();
    }

    /**
     * Also called by seek. Clears seen tracks and readers, then copies in the factory's initial
     * readers.
     */
    public final void reset() {
        pidsSeen.clear();
        tsPayloadReaders.clear();
        SparseArray<PayloadReader> initialPayloadReaders = payloadReaderFactory.createInitialPayloadReaders();
        int initialPayloadReadersSize = initialPayloadReaders.size();
        for (int i = 0; i < initialPayloadReadersSize; i++) {
            tsPayloadReaders.put(initialPayloadReaders.keyAt(i), initialPayloadReaders.valueAt(i));
        }
        // Put after the copy loop, so PID 0 always maps to the PAT reader even if the factory
        // supplied one there.
        tsPayloadReaders.put(0, new SectionReaderWrapper(new PatReader()));
        // Makes mode 2 create a fresh shared reader at the next PMT.
        currentPayloadReader = null;
    }

    /**
     * Parses PAT sections and registers a PmtReader under each program's PMT PID.
     */
    public class PatReader implements SectionPayloadReader {
        @Override
        public void init(TimestampAdjuster timestampAdjuster, OutputSink extractorOutput, ReaderTrackId idGenerator) {
        }

        public final ParsableBitBuffer headerBits = new ParsableBitBuffer(new byte[4]);



        @Override
        public void consume(ParsableByteBuffer data) {
            int pointerField = data.readUnsignedByte();
            // A nonzero pointer field makes the whole section be ignored.
            if (pointerField != 0) {
                return;
            }
            data.skipBytes(7);
            // Each program entry is 4 bytes, and integer division drops a trailing remainder. For
            // example, 13 bytes left gives 3 entries.
            int programCount = data.bytesLeft() / 4;
            for (int i = 0; i < programCount; i++) {
                data.readBytes(headerBits, 4); // program_number(16), reserved(3), network_PID(13) or program_map_PID(13)
                int programNumber = headerBits.readBits(16);
                headerBits.skipBits(3);
                // Program number 0 carries no PMT PID here, so its 13 bits are skipped and no
                // reader is added.
                if (programNumber == 0) {
                    headerBits.skipBits(13);
                } else {
                    int pid = headerBits.readBits(13);
                    tsPayloadReaders.put(pid, new SectionReaderWrapper(new PmtReader(pid)));
                    trackCount++;
                }
            }
            // Outside mode 2 only the first PAT section is handled. Mode 2 keeps parsing later
            // ones, so programs added later are still picked up.
            if (mode != 2) {
                tsPayloadReaders.remove(0);
            }
        }
    }

    /**
     * Parses one program's PMT section, creates readers and tracks for its elementary streams, and
     * maps them to their PIDs.
     */
    public class PmtReader implements SectionPayloadReader {
        @Override
        public void init(TimestampAdjuster timestampAdjuster, OutputSink extractorOutput, ReaderTrackId idGenerator) {
        }

        public final int pmtPid;
        /**
         * Sized for the largest fixed read, the 5-byte stream entry.
         */
        public final ParsableBitBuffer headerBits = new ParsableBitBuffer(new byte[5]);
        /**
         * Rebuilt on each consume call and keyed by track id, in step with trackPids.
         */
        public final SparseArray<PayloadReader> esReaders = new SparseArray<>();
        public final SparseIntArray trackPids = new SparseIntArray();

        public PmtReader(int pid) {
            this.pmtPid = pid;
        }

        @Override
        public void consume(ParsableByteBuffer data) {
            // Sections whose first byte is not 0x02 are ignored.
            if (data.readUnsignedByte() != 0x02) {
                return;
            }

            TimestampAdjuster timestampAdjuster;
            // With several programs outside modes 1 and 2, each PMT gets its own adjuster seeded
            // from the first adjuster's firstTimestamp.
            if (mode == 1 || mode == 2 || trackCount == 1) {
                timestampAdjuster = timestampAdjusters.get(0);
            } else {
                timestampAdjuster = new TimestampAdjuster(timestampAdjusters.get(0).firstTimestamp);
                timestampAdjusters.add(timestampAdjuster);
            }

            data.skipBytes(2);
            int programNumber = data.readUnsignedShort();
            data.skipBytes(5);
            // Of these 16 bits, the top 4 are skipped and the 12-bit program info length says how
            // many bytes to skip.
            data.readBytes(headerBits, 2);
            headerBits.skipBits(4);
            data.skipBytes(headerBits.readBits(12)); // program_info_length

            // In mode 2 the stream type 0x15 reader and its tracks are created once, before the
            // entries are walked, and reused by every PMT.
            if (mode == 2 && currentPayloadReader == null) {
                StreamInfo streamInfo = new StreamInfo(21, null, null, new byte[0]);
                currentPayloadReader = payloadReaderFactory.createPayloadReader(21, streamInfo);
                currentPayloadReader.createTracks(timestampAdjuster, extractorOutput, new ReaderTrackId(programNumber, 21, 8192));
            }

            esReaders.clear();
            trackPids.clear();
            // Counts down by 5 plus the info length per entry. For example, an entry with 6 info
            // bytes subtracts 11.
            int remainingEntriesLength = data.bytesLeft();
            while (remainingEntriesLength > 0) {
                data.readBytes(headerBits, 5); // streamType, reserved, elementaryPID, reserved, ES_Info_length
                int streamType = headerBits.readBits(8);
                headerBits.skipBits(3); // reserved
                int elementaryPid = headerBits.readBits(13);
                headerBits.skipBits(4); // reserved
                int esInfoLength = headerBits.readBits(12);

                int esInfoStartPosition = data.position;
                int esInfoEndPosition = esInfoStartPosition + esInfoLength;

                int descriptorStreamType = -1;
                String esLanguage = null;
                List<StreamDescriptor> descriptors = null;
                while (data.position < esInfoEndPosition) {
                    int descriptorTag = data.readUnsignedByte();
                    int descriptorLength = data.readUnsignedByte();
                    // Kept so that the skip at the end of the loop steps over any bytes a branch
                    // did not read.
                    int positionOfNextDescriptor = data.position + descriptorLength;
                    // Format identifiers map to stream type codes. An unknown identifier leaves
                    // -1.
                    if (descriptorTag == 0x05) { // registration descriptor
                        long formatIdentifier = data.readUnsignedInt();
                        if (formatIdentifier == AC3_FORMAT_ID) {
                            descriptorStreamType = 0x81;
                        } else if (formatIdentifier == EAC3_FORMAT_ID) {
                            descriptorStreamType = 135;
                        } else if (formatIdentifier == HEVC_FORMAT_ID) {
                            descriptorStreamType = 36;
                        }
                    } else if (descriptorTag == 0x6A) { // AC-3_descriptor
                        descriptorStreamType = 0x81;
                    } else if (descriptorTag == 0x7A) { // enhanced_AC-3_descriptor
                        descriptorStreamType = 135;
                    } else if (descriptorTag == 0x7B) { // DTS_descriptor
                        descriptorStreamType = 138;
                    } else if (descriptorTag == 0x0A) { // ISO_639_language_descriptor
                        esLanguage = data.readString(3, Charset.defaultCharset()).trim();
                    } else if (descriptorTag == 0x59) { // subtitling_descriptor
                        descriptors = new ArrayList<>();
                        int subtitlingEnd = Math.min(positionOfNextDescriptor, data.limit);
                        // Each subtitling entry takes 8 bytes: 3 for language, 1 for type and 4
                        // extra. For example, a length of 16 yields two entries. The loop is
                        // bounded by both the descriptor end and the buffer limit.
                        while (subtitlingEnd - data.position >= 8) {
                            String language = data.readString(3, Charset.defaultCharset()).trim();
                            int subtitlingType = data.readUnsignedByte();
                            byte[] subtitlingExtradata = new byte[4];
                            System.arraycopy(data.data, data.position, subtitlingExtradata, 0, 4);
                            data.position += 4;
                            descriptors.add(new StreamDescriptor(language, subtitlingType, subtitlingExtradata));
                        }
                        descriptorStreamType = 0x59;
                    }
                    data.skipBytes(positionOfNextDescriptor - data.position);
                }
                // Realigns to the end of the info block whatever the descriptors consumed.
                data.setPosition(esInfoEndPosition);


                // Also carries a copy of the raw info bytes.
                StreamInfo streamInfo = new StreamInfo(descriptorStreamType, esLanguage, descriptors, Arrays.copyOfRange(data.data, esInfoStartPosition, esInfoEndPosition));

                // For stream type 0x06, the type is taken from the streamInfo built from the
                // descriptors.
                if (streamType == 0x06) {
                    streamType = streamInfo.streamType;
                }

                // Decremented before the continue below, so skipped entries still count and the
                // loop ends.
                remainingEntriesLength -= esInfoLength + 5;

                // In mode 2 all programs share one track per stream type.
                int trackId = mode == 2 ? streamType : elementaryPid;
                if (pidsSeen.get(trackId)) {
                    continue;
                }

                PayloadReader esReader;
                if (mode == 2 && streamType == 0x15) {
                    esReader = currentPayloadReader;
                } else {
                    esReader = payloadReaderFactory.createPayloadReader(streamType, streamInfo);
                }

                // In mode 2 the lowest PID per type wins. The 0x2000 default is above any 13-bit
                // PID, so the first entry always gets in. For example, PIDs 0x101 then 0x100 keep
                // 0x100.
                if (mode != 2 || elementaryPid < trackPids.get(trackId, 0x2000)) {
                    trackPids.put(trackId, elementaryPid);
                    esReaders.put(trackId, esReader);
                }
            }

            // Second pass: marks each track seen, creates its tracks and maps its PID to the
            // reader. A null reader is still marked seen but gets no PID mapping, so its packets
            // are skipped.
            int esReadersSize = trackPids.size();
            for (int i = 0; i < esReadersSize; i++) {
                int trackId = trackPids.keyAt(i);
                pidsSeen.put(trackId, true);

                PayloadReader payloadReader = esReaders.valueAt(i);
                if (payloadReader != null) {
                    // The shared mode 2 reader already created its tracks above.
                    if (payloadReader != currentPayloadReader) {
                        ReaderTrackId idGenerator = new ReaderTrackId(programNumber, trackId, 0x2000);
                        payloadReader.createTracks(timestampAdjuster, extractorOutput, idGenerator);
                    }
                    tsPayloadReaders.put(trackPids.valueAt(i), payloadReader);
                }
            }

            // Mode 2 calls endTracks once, on the first PMT. Other modes remove this PMT's reader.
            // Mode 1 ends after one PMT, and the rest end when the countdown reaches zero.
            if (mode == 2) {
                if (!pmtReady) {
                    ((DefaultOutputSink) extractorOutput).endTracks();
                    trackCount = 0;
                    pmtReady = true;
                }
            } else {
                tsPayloadReaders.remove(pmtPid);
                trackCount = mode == 1 ? 0 : trackCount - 1;
                if (trackCount == 0) {
                    ((DefaultOutputSink)extractorOutput).endTracks();
                    pmtReady = true;
                }
            }
        }
    }
}
