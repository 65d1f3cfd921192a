package unnamed;

/** Assembles the PSI sections of a PID's packets and hands each one to a SectionPayloadReader. */
public class SectionReaderWrapper implements PayloadReader {
    private static final int HEADER_SIZE = 3;
    private static final int CRC_SIZE = 4;
    public final SectionPayloadReader reader;
    public final ParsableByteBuffer section = new ParsableByteBuffer(HEADER_SIZE + 4095);
    public int sectionSize;
    public boolean inSection;

    public SectionReaderWrapper(SectionPayloadReader reader) {
        this.reader = reader;
    }

    @Override
    public void createTracks(TimestampAdjuster timestampAdjuster, OutputSink output, ReaderTrackId idGenerator) {
        reader.init(timestampAdjuster, output, idGenerator);
    }

    @Override
    public void resetState() {
        inSection = false;
        section.clear();
    }

    @Override
    public void consumePacket(ParsableByteBuffer packet, boolean payloadUnitStartIndicator) {
        int end = packet.limit;
        if (payloadUnitStartIndicator) {
            int pointerField = packet.readUnsignedByte();
            int sectionStart = packet.position + pointerField;
            while (section.limit > 0 && packet.position < sectionStart) {
                append(packet, sectionStart); // the end of the section in progress
            }
            packet.setPosition(sectionStart);
            startSection();
        }
        while (inSection && packet.position < end) {
            append(packet, end);
        }
    }

    private void startSection() {
        inSection = true;
        sectionSize = 0;
        section.clear();
    }

    /** Copies bytes up to end into the section's header or body; hands on the section when it is whole. */
    private void append(ParsableByteBuffer packet, int end) {
        if (section.limit == 0 && (packet.data[packet.position] & 0xFF) == 0xFF) {
            inSection = false; // stuffing up to the end of the packet
            return;
        }
        int wanted = (sectionSize == 0 ? HEADER_SIZE : sectionSize) - section.limit;
        int count = Math.min(wanted, end - packet.position);
        System.arraycopy(packet.data, packet.position, section.data, section.limit, count);
        packet.skipBytes(count);
        section.setLimit(section.limit + count);
        if (sectionSize == 0 && section.limit == HEADER_SIZE) {
            sectionSize = HEADER_SIZE + (((section.data[1] & 0x0F) << 8) | (section.data[2] & 0xFF));
        } else if (section.limit == sectionSize) {
            section.setLimit(sectionSize - CRC_SIZE);
            reader.consume(section);
            startSection();
        }
    }
}
