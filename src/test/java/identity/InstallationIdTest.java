/*
 * Checks that starting TheApp logs an installation id under the tag Id, and that a later start
 * logs the same stored id. awaitId turns IdProvider's listener callback into a future and waits up
 * to ten seconds. Waiting this way also lets the second onCreate's logging finish before the log
 * is read.
 */
package identity;

import static org.junit.Assert.assertEquals;

import com.ralvavio.adimov.ipwepcamplayer.TheApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class InstallationIdTest {

    @Test
    public void startLogsANewIdAndASecondStartReusesIt() throws Exception {
        TheApp app = (TheApp) RuntimeEnvironment.getApplication();
        String first = awaitId(app);
        app.onCreate(); // a second start, after the id is stored
        awaitId(app); // the single worker answers in order: the second start has logged

        List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag("Id");
        // The first two Id log entries, one per start, must both equal the first id.
        assertEquals(List.of(first, first), List.of(logged.get(0).msg, logged.get(1).msg));
    }

    private static String awaitId(TheApp app) throws Exception {
        CompletableFuture<String> id = new CompletableFuture<>();
        IdProvider.getInstance(app).requestId().addListener(r -> id.complete(r.getValue()));
        return id.get(10, TimeUnit.SECONDS);
    }
}
