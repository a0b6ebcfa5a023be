/*
 * Tests DispatchingCallback in four roles chosen by its constructor argument: posting a log batch
 * through a TransportBackend, running an SQL statement on a database, forwarding an analytics
 * event, and counting down a latch. The HTTP cases talk to a local HttpServer that records the
 * api-key header and the unzipped body of the latest request in seen, and answers with the status
 * named by the request path. A 200 reply carries a gzip body with a wait time, while other
 * statuses carry a Location header and no body.
 */
package app.listeners;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import crash.DeferredAnalytics;
import requests.BatchRequest;
import transport.TransportBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DispatchingCallbackTest {
    /**
     * Synchronized because the server's handler thread writes it while the test thread reads it.
     */
    private final Map<String, String> seen = Collections.synchronizedMap(new HashMap<>());
    private HttpServer server;

    @Before
    public void startServer() throws IOException {
        // each path is the status to answer; 200 comes with a gzip body
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One context at "/" catches every path, so any status can be requested.
        server.createContext("/", this::answer);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void answer(HttpExchange ex) throws IOException {
        seen.put("key", ex.getRequestHeaders().getFirst("X-Goog-Api-Key"));
        // The body is read through gzip, so a request sent unzipped would fail here.
        seen.put("body", new String(new GZIPInputStream(ex.getRequestBody()).readAllBytes(), UTF_8));
        // The path minus its leading slash is the status: "/302" gives 302.
        int status = Integer.parseInt(ex.getRequestURI().getPath().substring(1));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (status == 200) {
            try (GZIPOutputStream gz = new GZIPOutputStream(body)) {
                gz.write("{\"nextRequestWaitMillis\":\"1500\"}".getBytes(UTF_8));
            }
            ex.getResponseHeaders().add("Content-Encoding", "gzip");
        } else {
            // Every non-200 reply gets this header, but only the 302 case checks it.
            ex.getResponseHeaders().add("Location", "http://127.0.0.1/elsewhere");
        }
        // -1 tells HttpServer that no body follows, which is how the 302 and 500 replies go out.
        ex.sendResponseHeaders(status, body.size() == 0 ? -1 : body.size());
        ex.getResponseBody().write(body.toByteArray());
        ex.close();
    }

    private TransportBackend.Response post(String path, String apiKey) throws IOException {
        BatchRequest batch = new BatchRequest(List.of(new BatchRequest.LogRequest("crash",
                List.of(new BatchRequest.LogEvent(5L, "p\"1")))));
        // The port is the one the system picked when the server bound to 0.
        URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + path);
        return (TransportBackend.Response) new DispatchingCallback(new TransportBackend(5000))
                .apply(new TransportBackend.Request(url, apiKey, batch));
    }

    @Test
    public void postsGzipJsonAndReadsTheWaitFromTheGzipReply() throws IOException {
        TransportBackend.Response response = post("/200", "key1");
        assertEquals(200, response.status);
        assertNull(response.redirect);
        // The reply holds "1500" as a quoted string, yet the response gives the number 1500.
        assertEquals(1500L, response.waitMillis);
        assertEquals("key1", seen.get("key"));
        // The quote in the payload p"1 must come out escaped as \" inside the JSON.
        assertEquals("{\"logRequest\":[{\"logSourceName\":\"crash\",\"logEvent\":"
                + "[{\"eventTimeMs\":5,\"payload\":\"p\\\"1\"}]}]}", seen.get("body"));
    }

    @Test
    public void redirectGivesTheNewUrlAndErrorOnlyItsStatus() throws IOException {
        TransportBackend.Response moved = post("/302", null);
        assertEquals(302, moved.status);
        assertEquals("http://127.0.0.1/elsewhere", moved.redirect.toString());
        // getFirst gives null when the header is absent, so a null api key sends no X-Goog-Api-Key
        // header.
        assertNull(seen.get("key")); // no key, no header
        TransportBackend.Response failed = post("/500", "key1");
        assertEquals(500, failed.status);
        assertNull(failed.redirect);
        // The 500 reply has no body, so there is no wait to read and it stays 0.
        assertEquals(0L, failed.waitMillis);
    }

    @Test
    public void statementRunsBeforeEventsAtSixteenAttemptsArePruned() {
        // A null path gives an in-memory database that vanishes with the test.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE events (id INTEGER, num_attempts INTEGER)");
        db.execSQL("INSERT INTO events VALUES (1, 14), (2, 15)");
        // The update raises rows 1 and 2 from 14 and 15 to 15 and 16; only "1:15" remains, so
        // pruning of rows at 16 attempts runs after the statement.
        new DispatchingCallback("UPDATE events SET num_attempts = num_attempts + 1").apply(db);
        assertEquals("1:15", DatabaseUtils.stringForQuery(db,
                "SELECT group_concat(id || ':' || num_attempts) FROM events", null));
    }

    @Test
    public void forwardsEventsAndCountsDownTheLatch() {
        DeferredAnalytics analytics = new DeferredAnalytics();
        Bundle params = new Bundle();
        Object[] got = new Object[2];
        // The lambda records what reached the logger, so the test sees the forwarded name and
        // bundle.
        analytics.eventLogger = (name, bundle) -> { got[0] = name; got[1] = bundle; };
        new DispatchingCallback(analytics).forwardEvent("crash", params);
        assertEquals(List.of("crash", params), List.of(got));

        CountDownLatch latch = new CountDownLatch(2);
        // Starting at 2 and ending at 1 shows that one then call counts down exactly once.
        new DispatchingCallback(latch).then(null);
        assertEquals(1, latch.getCount());
    }
}
