// Stand-in for the DataTransport HTTP backend's settings and request/response shapes.
package transport;

import encoding.Encoder;
import java.net.URL;
import json.JsonEncoder;
import requests.BatchRequest;

public class TransportBackend {
    public final int readTimeout;
    public final Encoder encoder = new JsonEncoder();

    public TransportBackend(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public static final class Request {
        public final URL url;
        public final String apiKey;
        public final BatchRequest body;

        public Request(URL url, String apiKey, BatchRequest body) {
            this.url = url;
            this.apiKey = apiKey;
            this.body = body;
        }
    }

    public static final class Response {
        public final int status;
        public final URL redirect;
        public final long waitMillis;

        public Response(int status, URL redirect, long waitMillis) {
            this.status = status;
            this.redirect = redirect;
            this.waitMillis = waitMillis;
        }
    }
}
