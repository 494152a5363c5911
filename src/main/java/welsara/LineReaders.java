/*
 * Reads text line by line. lines wraps a BufferedReader in a LineSequence passed through
 * Sequences.constrainOnce. forEachLine takes one iterator from that sequence, hands each line to a
 * ValueWriter and then closes the reader. readLines collects every line into a list through the
 * same path.
 */
package welsara;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

final class LineReaders {
    public static final List readLines(@NotNull Reader reader) throws IOException, SQLException {
        ObjectUtils.checkParameterNotNull(reader, strings[2]);
        // The list starts empty and grows only through ListCollector, one element per line handed
        // to it.
        ArrayList lines = new ArrayList();
        forEachLine(reader, new ListCollector(lines));
        return lines;
    }

    public static final void forEachLine(@NotNull Reader reader, @NotNull ValueWriter valueWriter) throws IOException, SQLException {
        ObjectUtils.checkParameterNotNull(reader, strings[0]);
        ObjectUtils.checkParameterNotNull(valueWriter, strings[1]);
        // An existing BufferedReader is reused as is; any other reader is wrapped with an
        // 8192-character buffer.
        BufferedReader buffered = reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader, 8192);
        // Holds the caught failure so closeFinally receives it together with the reader; the catch
        // rethrows, so the error still reaches the caller.
        Throwable failure = null;
        try {
            Iterator iterator = lines(buffered).iterator();
            while (iterator.hasNext()) {
                valueWriter.writeValue(iterator.next());
            }
        } catch (Throwable e) {
            failure = e;
            throw e;
        } finally {
            // Runs on normal and failing exits alike, so the buffered reader, and through it the
            // caller's reader, is handed to closeFinally.
            Streams.closeFinally(buffered, failure);
        }
    }

    public static final CacheSource lines(@NotNull BufferedReader bufferedReader) {
        ObjectUtils.checkParameterNotNull(bufferedReader, strings[5]);
        // Takes the reader as given; forEachLine uses only one iterator from the result.
        return Sequences.constrainOnce(new LineSequence(bufferedReader));
    }

    private static String[] strings = initStrings();

    private static String[] initStrings() {
        return new String[]{
                StringCipher.decode("", -90096004), StringCipher.decode("", -756533670),
                StringCipher.decode("", -2076888807),
                StringCipher.decode("", -1409870613), StringCipher.decode("", 813225730),
                StringCipher.decode("", -380357373),
                StringCipher.decode("", -297395164),
                StringCipher.decode("", 1849585909),
                StringCipher.decode("", -472810192),
                StringCipher.decode("", -79508561),
                StringCipher.decode("", -1718106923), StringCipher.decode("", 1860660143)
        };
    }
}
