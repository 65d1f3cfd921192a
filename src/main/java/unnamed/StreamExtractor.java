package unnamed;

import java.io.EOFException;

import unnamed.DataSource.DataSourceException;
import unnamed.FormatSupport.UnsupportedFormatException;
import unnamed.InterruptibleReader.InterruptedReadException;
import unnamed.Parser.ParserError;
import unnamed.StreamFormat.StreamFormatException;

/** Reads a container format from an input into an output sink. */
public interface StreamExtractor {
    boolean sniff(PeekableInput input) throws EOFException, InterruptedException, ParserError, StreamFormatException, DataSourceException, InterruptedReadException, UnsupportedFormatException;

    void init(OutputSink output);

    /** Returns 0 to go on reading, -1 at the end of the input. */
    int read(PeekableInput input, PositionHolder seekPositionHolder) throws EOFException, InterruptedException, ParserError, StreamFormatException, DataSourceException, InterruptedReadException, UnsupportedFormatException;

    void seek(long atom, long offset);

    void release();
}
