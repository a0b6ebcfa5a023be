// Stand-in for the installations entry point: the caller's face of the installation id.
package identity;

import android.content.Context;
import installations.FidRegistrar;
import player.DispatchRunnable;

public final class IdProvider {
    private static IdProvider instance;
    private final FidRegistrar registrar;

    private IdProvider(FidRegistrar registrar) {
        this.registrar = registrar;
    }

    // one per application context
    public static synchronized IdProvider getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.registrar.app.applicationContext != app) {
            instance = new IdProvider(new FidRegistrar(app));
        }
        return instance;
    }

    // reads (or creates and stores) the id on the registrar's executor
    public IdRequest requestId() {
        IdRequest request = new IdRequest();
        registrar.await(request);
        registrar.executor.execute(new DispatchRunnable(registrar));
        return request;
    }
}
