// Stand-in for the JSON data encoder: writes a BatchRequest as JSON with android.util.JsonWriter.
package json;

import android.util.JsonWriter;
import encoding.EncodeException;
import encoding.Encoder;
import java.io.IOException;
import java.io.Writer;
import requests.BatchRequest;

public class JsonEncoder implements Encoder {
    public void encode(BatchRequest batch, Writer out) throws EncodeException, IOException {
        JsonWriter w = new JsonWriter(out);
        w.beginObject().name("logRequest").beginArray();
        for (BatchRequest.LogRequest request : batch.requests()) {
            w.beginObject().name("logSourceName").value(request.source()).name("logEvent").beginArray();
            for (BatchRequest.LogEvent event : request.events()) {
                w.beginObject().name("eventTimeMs").value(event.timeMs()).name("payload").value(event.payload()).endObject();
            }
            w.endArray().endObject();
        }
        w.endArray().endObject();
        // flush, not close: the caller owns the stream
        w.flush();
    }
}
