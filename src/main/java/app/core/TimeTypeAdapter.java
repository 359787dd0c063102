/*
 * Gson adapter that reads and writes java.sql.Time as 12-hour strings with an AM/PM marker, such
 * as 03:15:00 PM. FACTORY returns a new adapter only for the raw Time type and null for every
 * other type, so Gson keeps looking elsewhere for those. JSON null reads as a null Time, and a
 * null Time writes JSON null.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeTypeAdapter extends TypeAdapter<Time> {
    public static final AdapterFactory FACTORY = new AdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Gson binder, TypeToken<T> typeToken) {
            if (typeToken.getRawType() == Time.class) {
                return (TypeAdapter<T>) new TimeTypeAdapter();
            }
            return null;
        }
    };
    /**
     * SimpleDateFormat keeps mutable state, so readTime and writeTime are synchronized around this
     * shared instance; the AM/PM text follows the default locale.
     */
    private final DateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public Time read(JsonReader in) throws IOException {
        return readTime(in);
    }

    @Override
    public void write(JsonWriter out, Time value) throws IOException {
        writeTime(out, value);
    }

    private synchronized Time readTime(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        try {
            // The parsed Date carries only time-of-day fields, read in the default time zone, and
            // its milliseconds become the Time.
            Date date = timeFormat.parse(in.nextString());
            return new Time(date.getTime());
        } catch (ParseException e) {
            // Malformed text surfaces as JsonSyntaxException wrapping the ParseException.
            throw new JsonSyntaxException(e);
        }
    }

    private synchronized void writeTime(JsonWriter out, Time value) throws IOException {
        out.value(value == null ? null : timeFormat.format(value));
    }
}
