// Stand-in for the installations service internals: store, id creation, executor and the waiting requests.
package installations;

import android.content.Context;
import com.google.firebase.FirebaseApp;
import identity.IdRequest;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import persistence.InstallationResult;
import persistence.InstallationStore;

public final class FidRegistrar {
    public static final Object lock = new Object();
    public final FirebaseApp app;
    public final InstallationStore store;
    // one daemon worker, so an idle registrar does not keep the process alive
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "fid-registrar");
        t.setDaemon(true);
        return t;
    });
    private final List<IdRequest> waiting = new ArrayList<>();

    public FidRegistrar(Context context) {
        app = new FirebaseApp(context);
        store = new InstallationStore(context);
    }

    // a new random id: a UUID's 16 bytes, url-safe base64 (22 characters)
    public String createFid(InstallationResult previous) {
        UUID uuid = UUID.randomUUID();
        byte[] bytes = ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits())
                .putLong(uuid.getLeastSignificantBits()).array();
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    // completes every request waiting for the id
    public void applyResult(InstallationResult result) {
        List<IdRequest> done;
        synchronized (waiting) {
            done = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (IdRequest request : done) {
            request.complete(result.fid);
        }
    }

    public void await(IdRequest request) {
        synchronized (waiting) {
            waiting.add(request);
        }
    }
}
