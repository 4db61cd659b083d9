package unnamed;

import java.io.IOException;
import java.net.URL;

/** Reads and writes a URL as its string form. */
public class UrlTypeAdapter extends TypeAdapter<URL> {

    @Override
    public final void write(JsonWriter out, URL value) throws IOException {
        // A null URL is written as a JSON null.
        out.value(value == null ? null : value.toExternalForm());
    }

    @Override
    public final URL read(JsonReader in) throws IOException {
        // 9 is the token for a JSON null
        if (in.peek() == 9) {
            in.nextNull();
            return null;
        }
        // A string that is not a valid URL throws MalformedURLException, which is an IOException.
        String s = in.nextString();
        // A literal "null" string is read as null as well.
        return s.equals("null") ? null : new URL(s);
    }
}
