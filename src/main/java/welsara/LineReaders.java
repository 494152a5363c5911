package welsara;

import java.io.BufferedReader;
import java.io.Closeable;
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
        ArrayList arrayList = new ArrayList();
        forEachLine(reader, (ValueWriter)new ListCollector((List)arrayList));
        return (List)arrayList;
    }

    public static final void forEachLine(@NotNull Reader reader, @NotNull ValueWriter valueWriter) throws IOException, SQLException {
        ObjectUtils.checkParameterNotNull(reader, strings[0]);
        ObjectUtils.checkParameterNotNull(valueWriter, strings[1]);
        Reader source = reader;

        Reader bufferedReader = source;
        int size = 8192;
        Closeable closeable = (Closeable) (bufferedReader instanceof BufferedReader ? (BufferedReader) bufferedReader : new BufferedReader(bufferedReader, size));
        Throwable failure = (Throwable) null;
        CacheSource sequence;
        try {
            BufferedReader buffered = (BufferedReader) closeable;
            CacheSource lines = lines(buffered);
            sequence = lines;
            ValueWriter writer = valueWriter;
            Iterator iterator = sequence.iterator();
            while (iterator.hasNext()) {
                writer.writeValue(iterator.next());
            }
        } catch (Throwable e) {
            failure = e;
            throw e;
        } finally {
            Streams.closeFinally(closeable, failure);
        }
    }

    public static final CacheSource lines(@NotNull BufferedReader bufferedReader) {
        ObjectUtils.checkParameterNotNull(bufferedReader, strings[5]);
        return Sequences.constrainOnce((CacheSource)(new LineSequence(bufferedReader)));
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
