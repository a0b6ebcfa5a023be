// Stand-in for the backend reply parser: reads nextRequestWaitMillis from the JSON reply with org.json.
package requests;

import java.io.IOException;
import java.io.Reader;
import org.json.JSONException;
import org.json.JSONObject;

public final class LogResultReader {
    public static LogResult read(Reader reader) throws IOException, JSONException {
        StringBuilder text = new StringBuilder();
        char[] buf = new char[4096];
        for (int n; (n = reader.read(buf)) != -1; ) {
            text.append(buf, 0, n);
        }
        // optLong also accepts the number written as a string
        return new LogResult(new JSONObject(text.toString()).optLong("nextRequestWaitMillis"));
    }
}
