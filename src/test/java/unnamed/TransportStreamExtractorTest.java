/*
 * Robolectric tests that feed hand-built MPEG transport stream packets into
 * TransportStreamExtractor. The factory creates a recording Reader for each stream it is asked
 * about and appends it to readers, so list order is creation order. The static builders at the
 * bottom assemble 188-byte packets, PSI sections with pointer fields, and PAT, PMT and
 * elementary-stream entries. The tests cover sniffing, track creation, continuity-counter
 * handling, seeking, seek-map delivery, error packets, the three modes and sections split across
 * packets.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import unnamed.PayloadReader.PayloadReaderFactory;
import unnamed.PayloadReader.ReaderTrackId;
import unnamed.PayloadReader.StreamInfo;

@RunWith(RobolectricTestRunner.class)
public class TransportStreamExtractorTest {
    static final int PMT = 0x100, VIDEO = 0x101, AUDIO = 0x102;
    static final byte[] PAT_PACKET = packet(0, true, 0, psi(pat(PMT)));
    /**
     * Program 1 has the video stream with no descriptors. The audio stream has type 0x06 with a
     * 4-byte "AC-3" descriptor under tag 0x05 and a language descriptor under tag 0x0A with "eng"
     * and one more byte. That is 12 descriptor bytes in all.
     */
    static final byte[] PMT_PSI = psi(pmt(1, es(0x1B, VIDEO, b()),
            es(0x06, AUDIO, cat(b(0x05, 4), "AC-3".getBytes(ISO_8859_1), b(0x0A, 4, 'e', 'n', 'g', 0)))));
    static final byte[] PMT_PACKET = packet(PMT, true, 0, PMT_PSI);

    /** A reader of the caller's that keeps what it is given. */
    static class Reader implements PayloadReader {
        final int type;
        final StreamInfo info;
        final List<String> payloads = new ArrayList<>();
        ReaderTrackId id;
        int resets;

        Reader(int type, StreamInfo info) {
            this.type = type;
            this.info = info;
        }

        public void resetState() {
            resets++;
        }

        public void consumePacket(ParsableByteBuffer data, boolean start) {
            // Keeps only the unread bytes, from position on, as text. The prefix is + when the
            // packet starts a payload unit and - otherwise.
            payloads.add((start ? "+" : "-") + new String(data.data, data.position, data.bytesLeft(), ISO_8859_1));
        }

        /**
         * Keeps the id so tests can check the track id and program number the extractor assigned.
         */
        public void createTracks(TimestampAdjuster adjuster, OutputSink output, ReaderTrackId id) {
            this.id = id;
        }
    }

    final List<Reader> readers = new ArrayList<>();
    final List<SeekMap> seekMaps = new ArrayList<>();
    DefaultOutputSink sink;
    final PayloadReaderFactory factory = new PayloadReaderFactory() {
        public SparseArray<PayloadReader> createInitialPayloadReaders() {
            return new SparseArray<>();
        }

        // Each request adds a new Reader, so a test finds a reader by its index in creation order.
        public PayloadReader createPayloadReader(int streamType, StreamInfo info) {
            readers.add(new Reader(streamType, info));
            return readers.get(readers.size() - 1);
        }
    };

    /**
     * Each call replaces the sink field, so assertions on sink concern the most recently built
     * extractor. Seek maps the sink hands on are collected in seekMaps.
     */
    TransportStreamExtractor tse(int mode) {
        TransportStreamExtractor tse = new TransportStreamExtractor(mode, new TimestampAdjuster(0), factory);
        tse.init(sink = new DefaultOutputSink(new Handler(Looper.getMainLooper()), seekMaps::add));
        return tse;
    }

    /** Reads until read stops returning 0; returns how many reads returned 0. */
    static int feed(TransportStreamExtractor tse, byte[]... packets) throws Exception {
        BufferedStreamInput input = new BufferedStreamInput(new ByteArrayInputStream(cat(packets)));
        int reads = 0;
        while (tse.read(input, new PositionHolder()) == 0) {
            reads++;
        }
        return reads;
    }

    @Test
    public void sniffFindsFivePacketsInARowAndSkipsToThem() throws Exception {
        // A packet with an empty payload gets a 184-byte adaptation field, so every packet keeps
        // its sync byte 188 bytes from the previous one.
        byte[] empty = packet(0x1FFF, false, 0, b());
        byte[] stream = cat(b(1, 2, 3), empty, empty, empty, empty, empty, empty);
        BufferedStreamInput input = new BufferedStreamInput(new ByteArrayInputStream(stream));
        assertTrue(tse(0).sniff(input));
        byte[] next = new byte[1];
        // Sniffing skips the three leading junk bytes, so the next byte read is the first sync
        // byte, 0x47.
        assertEquals(1, input.read(next, 0, 1));
        assertEquals(0x47, next[0]);

        // Clearing the fourth packet's sync byte leaves runs of only three and two packets, so no
        // five in a row are found.
        stream[3 + 3 * 188] = 0;
        assertFalse(tse(0).sniff(new BufferedStreamInput(new ByteArrayInputStream(stream))));
    }

    @Test
    public void readGivesTracksAndPayloadsToTheFactorysReaders() throws Exception {
        assertEquals(5, feed(tse(0), PAT_PACKET, PMT_PACKET, pes(VIDEO, true, 0, "V1"), pes(AUDIO, true, 0, "A1"),
                pes(VIDEO, false, 1, "V2")));
        Reader video = readers.get(0), audio = readers.get(1);
        assertEquals(2, readers.size());
        assertEquals(0x1B, video.type);
        assertEquals(VIDEO, video.id.trackId);
        assertEquals(1, video.id.programNumber);
        // The audio entry has type 0x06, but because of its AC-3 descriptor the factory is asked
        // for type 0x81.
        assertEquals(0x81, audio.type);
        assertEquals("eng", audio.info.language);
        assertEquals(12, audio.info.descriptorBytes.length);
        assertEquals(AUDIO, audio.id.trackId);
        assertTrue(sink.tracksEnded);
        assertEquals(Arrays.asList("+V1", "-V2"), video.payloads);
        assertEquals(Arrays.asList("+A1"), audio.payloads);
    }

    @Test
    public void skippedCounterResetsTheReaderAndRepeatedOneIsDropped() throws Exception {
        // Packet B repeats counter 0 and is dropped. Packet C jumps to 2, skipping 1, so the
        // reader is reset once and C is still delivered.
        feed(tse(0), PAT_PACKET, PMT_PACKET, pes(VIDEO, true, 0, "A"), pes(VIDEO, true, 0, "B"), pes(VIDEO, true, 2, "C"));
        assertEquals(Arrays.asList("+A", "+C"), readers.get(0).payloads);
        assertEquals(1, readers.get(0).resets);
    }

    @Test
    public void seekResetsAdjustersAndBuffersAndRebuildsReadersFromTheNextPat() throws Exception {
        TransportStreamExtractor tse = tse(0);
        BufferedStreamInput input = new BufferedStreamInput(new ByteArrayInputStream(cat(PAT_PACKET, PMT_PACKET,
                pes(VIDEO, true, 0, "V1"), pes(VIDEO, true, 1, "V2"))));
        // Three reads consume the PAT, the PMT and V1, leaving V2 unread in the input.
        for (int i = 0; i < 3; i++) {
            tse.read(input, new PositionHolder());
        }
        tse.timestampAdjusters.get(0).lastTimestamp = 90000;
        tse.seek(0, 0);
        // Seeking resets the adjuster's last timestamp from 90000 to Long.MIN_VALUE + 1.
        assertEquals(-9223372036854775807L, tse.timestampAdjusters.get(0).lastTimestamp);

        // V2 never reaches the old reader. The new PAT and PMT build two more readers, and the new
        // video reader starts with counter 0 without being reset.
        feed(tse, PAT_PACKET, PMT_PACKET, pes(VIDEO, true, 0, "V9"));
        assertEquals(Arrays.asList("+V1"), readers.get(0).payloads);
        assertEquals(4, readers.size());
        assertEquals(Arrays.asList("+V9"), readers.get(2).payloads);
        assertEquals(0, readers.get(2).resets);
    }

    @Test
    public void initHandsAnUnseekableSeekMapOnThroughTheHandler() {
        tse(0);
        assertTrue(seekMaps.isEmpty());
        // The seek map is posted through the main-looper handler, so it reaches seekMaps only once
        // that looper runs.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, seekMaps.size());
        assertTrue(seekMaps.get(0) instanceof SeekMap.UnseekableSeekMap);
        assertSame(sink.seekMap, seekMaps.get(0));
    }

    @Test
    public void headerDropsErrorPacketsAndFindsTheSyncAndPayloadStart() throws Exception {
        byte[] error = pes(VIDEO, true, 1, "E");
        // Setting the top bit of the second header byte, the transport error flag, makes the
        // extractor drop this packet.
        error[1] |= (byte) 0x80;
        byte[] full = new byte[184];
        Arrays.fill(full, (byte) 'x');
        // The stray 0 byte forces a resync to the next 0x47. The 184-byte payload fills a packet
        // that has no adaptation field.
        feed(tse(0), PAT_PACKET, PMT_PACKET, error, b(0), packet(VIDEO, true, 1, full));
        assertEquals(Arrays.asList("+" + new String(full, ISO_8859_1)), readers.get(0).payloads);
    }

    @Test
    public void modes0And1EndTracksAfterAllPmtsOrTheFirst() throws Exception {
        byte[] pat = packet(0, true, 0, psi(pat(PMT, 0x200)));
        byte[] pmt2 = packet(0x200, true, 0, psi(pmt(2, es(0x0F, 0x201, b()))));
        // Mode 1 ends tracks after the first PMT and keeps a single timestamp adjuster.
        TransportStreamExtractor one = tse(1);
        feed(one, pat, PMT_PACKET);
        assertTrue(sink.tracksEnded);
        assertEquals(1, one.timestampAdjusters.size());

        // Mode 0 waits for every PMT the PAT lists. Readers for the PAT and the parsed PMT are
        // removed, while PID 0x200 still has its section reader.
        TransportStreamExtractor zero = tse(0);
        feed(zero, pat, PMT_PACKET);
        assertFalse(sink.tracksEnded);
        assertNull(zero.tsPayloadReaders.get(0));
        assertNull(zero.tsPayloadReaders.get(PMT));
        assertNotNull(zero.tsPayloadReaders.get(0x200));
        feed(zero, pmt2);
        assertTrue(sink.tracksEnded);
        assertEquals(2, zero.timestampAdjusters.size());
    }

    @Test
    public void mode2KeepsOneReaderPerStreamTypeAndNoContinuityCheck() throws Exception {
        TransportStreamExtractor tse = tse(2);
        // Both entries share stream type 0x1B, so AUDIO gets no reader of its own. The video data
        // goes to a reader whose track id is the stream type, not the PID. The repeated counter 0
        // is delivered twice because mode 2 skips the continuity check.
        feed(tse, PAT_PACKET, packet(PMT, true, 0, psi(pmt(1, es(0x1B, AUDIO, b()), es(0x1B, VIDEO, b())))),
                pes(VIDEO, true, 0, "V"), pes(VIDEO, true, 0, "V"));
        assertEquals(3, readers.size());
        assertEquals(0x15, readers.get(0).type);
        assertEquals(21, readers.get(0).id.trackId);
        assertTrue(sink.tracksEnded);
        assertNotNull(tse.tsPayloadReaders.get(0));
        assertNull(tse.tsPayloadReaders.get(AUDIO));
        assertEquals(Arrays.asList("+V", "+V"), readers.get(2).payloads);
        assertEquals(0x1B, readers.get(2).id.trackId);
    }

    @Test
    public void sectionsAreAssembledAcrossPacketsAndBackToBack() throws Exception {
        TransportStreamExtractor tse = tse(2);
        // The big PMT carries a 202-byte descriptor loop: a 2-byte descriptor header plus 200
        // zeros. This makes it too long for one packet.
        byte[] big = pmt(1, es(0x1B, VIDEO, cat(b(0x40, 200), new byte[200])));
        byte[] small = pmt(2, es(0x0F, 0x201, b()));
        // The PAT packet holds two sections back to back and then 0xFF stuffing. The small PMT's
        // second packet uses its pointer field to place the section's remaining bytes first, and
        // the stuffing byte after them ends the section data.
        feed(tse, packet(0, true, 0, cat(psi(pat(PMT), pat(0x200)), b(0xFF, 0xFF))),
                packet(PMT, true, 0, psi(Arrays.copyOf(big, 100))),
                packet(PMT, false, 1, Arrays.copyOfRange(big, 100, big.length)),
                packet(0x200, true, 0, psi(Arrays.copyOf(small, 2))),
                packet(0x200, true, 1, cat(b(small.length - 2), Arrays.copyOfRange(small, 2, small.length), b(0xFF))));
        assertEquals(5, tse.tsPayloadReaders.size());
        assertEquals(3, readers.size());
        assertEquals(202, readers.get(1).info.descriptorBytes.length);
        assertEquals(0x0F, readers.get(2).type);
    }

    @Test
    public void discontinuityDropsAPartialSection() throws Exception {
        // The counter jumps from 0 to 2 in the middle of the PMT, so the partial section is
        // discarded and no readers are created.
        feed(tse(0), PAT_PACKET, packet(PMT, true, 0, Arrays.copyOf(PMT_PSI, 20)),
                packet(PMT, false, 2, Arrays.copyOfRange(PMT_PSI, 20, PMT_PSI.length)));
        assertTrue(readers.isEmpty());
    }

    /**
     * Header byte 1 carries the payload-start bit 0x40 and the top PID bits. Byte 3 is 0x30 when
     * an adaptation field precedes the payload and 0x10 when there is none, with the continuity
     * counter in the low bits. For a 2-byte payload, adaptation is 182, byte 4 is 181, and the
     * payload starts at 186. Filling with 0xFF makes unused adaptation bytes stuffing.
     */
    static byte[] packet(int pid, boolean start, int cc, byte[] payload) {
        byte[] packet = new byte[188];
        Arrays.fill(packet, (byte) 0xFF);
        int adaptation = 184 - payload.length; // adaptation field, its length byte included
        packet[0] = 0x47;
        packet[1] = (byte) ((start ? 0x40 : 0) | pid >> 8);
        packet[2] = (byte) pid;
        packet[3] = (byte) ((adaptation > 0 ? 0x30 : 0x10) | cc);
        if (adaptation > 0) {
            packet[4] = (byte) (adaptation - 1);
        }
        System.arraycopy(payload, 0, packet, 4 + adaptation, payload.length);
        return packet;
    }

    static byte[] pes(int pid, boolean start, int cc, String text) {
        return packet(pid, start, cc, text.getBytes(ISO_8859_1));
    }

    /**
     * Adds a pointer field of 0, so the first section starts right after it.
     */
    static byte[] psi(byte[]... sections) {
        return cat(b(0), cat(sections));
    }

    /**
     * The length counts the 5 header bytes after the length field, the body and 4 trailing bytes.
     * Those trailing bytes are fixed, not computed from the section.
     */
    static byte[] section(int tableId, int idExtension, byte[] body) {
        int length = 5 + body.length + 4;
        return cat(b(tableId, 0xB0 | length >> 8, length & 0xFF, idExtension >> 8, idExtension & 0xFF, 0xC1, 0, 0),
                body, b(0x12, 0x34, 0x56, 0x78));
    }

    static byte[] pat(int... pmtPids) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int i = 0; i < pmtPids.length; i++) {
            // Each PAT entry is a program number counting up from 1, then the PMT PID with its top
            // three bits set to 1.
            body.writeBytes(b(0, i + 1, 0xE0 | pmtPids[i] >> 8, pmtPids[i] & 0xFF));
        }
        return section(0, 1, body.toByteArray());
    }

    static byte[] pmt(int program, byte[]... streams) {
        // The PMT body starts with PCR PID 0x101 and an empty program-info loop.
        return section(2, program, cat(b(0xE1, 0x01, 0xF0, 0), cat(streams)));
    }

    static byte[] es(int type, int pid, byte[] descriptors) {
        // The descriptor length is written as a single byte with a zero high nibble, so one
        // entry's descriptors fit only up to 255 bytes.
        return cat(b(type, 0xE0 | pid >> 8, pid & 0xFF, 0xF0, descriptors.length), descriptors);
    }

    static byte[] b(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }

    static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        return out.toByteArray();
    }
}
