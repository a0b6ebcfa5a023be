/*
 * Runs one of three actions, chosen by the constructor used. Kind 0 re-lays out a PlayFragment's
 * video, and kind 1 runs a ReportTask inside the WorkInitializer's guard. Any other kind, in
 * practice 2, reads the FidRegistrar's stored installation result, or creates and persists a new
 * FID, while holding an in-process lock and a cross-process file lock. It then applies the result
 * and queues registration on the registrar's executor.
 */
package player;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.CrossProcessLock;

import java.util.Objects;

import installations.FidRegistrar;
import installations.RegistrationTask;
import persistence.InstallationResult;
import persistence.InstallationResultValue;
import persistence.InstallationStore;

public final class DispatchRunnable implements Runnable {
    /**
     * Set only by the constructors, to 0, 1 or 2, together with a matching target, so the casts in
     * run always match.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PlayFragment target = (PlayFragment) this.target;
                int i = PlayFragment.DEFAULT_MODE;
                target.updateVideoLayout();
                return;
            case 1:
                WorkInitializer target2 = (WorkInitializer) this.target;
                target2.guard.runCriticalSection(new ReportTask(target2));
                return;
            default:
                Object obj = this.target;
                FidRegistrar registrar = (FidRegistrar) obj;
                Object lock = FidRegistrar.lock;
                Objects.requireNonNull(registrar);
                InstallationResult installationResult = null;
                // The static monitor serializes threads in this process, and the file lock taken
                // inside it keeps other processes out, so only one of them generates the FID.
                synchronized (FidRegistrar.lock) {
                    FirebaseApp app = registrar.app;
                    app.checkNotDeleted();
                    // Cross-process file lock so only one process generates the FID
                    CrossProcessLock fileLock = CrossProcessLock.acquire(app.applicationContext, "generatefid.lock");
                    try {
                        InstallationResult result = registrar.store.read();
                        // A FID is created only when none is stored, so a stored FID is reused and
                        // stays stable.
                        if (result.isNotGenerated()) {
                            String fid = registrar.createFid(result);
                            InstallationStore installationStore = registrar.store;
                            InstallationResultValue.Builder builder = (InstallationResultValue.Builder) result.toBuilder();
                            builder.fid = fid;
                            // The new FID starts as UNREGISTERED and is written before the locks
                            // are released, so any process that reads the store next sees it.
                            builder.setStatus(InstallationStore.Status.UNREGISTERED);
                            result = builder.build();
                            installationStore.write(result);
                        }
                        installationResult = result;
                    } finally {
                        // The code allows acquire to return null, and the finally block releases
                        // the lock even if read or write throws.
                        if (fileLock != null) {
                            fileLock.releaseAndClose();
                        }
                    }
                }
                // Applied after the locks are released, so the registrar update and the queued
                // registration (flag false) run outside both locks.
                registrar.applyResult(installationResult);
                registrar.executor.execute(new RegistrationTask(registrar, false));
                return;
        }
    }

    public DispatchRunnable(PlayFragment playFragment) {
        this.kind = 0;
        this.target = playFragment;
    }

    public DispatchRunnable(WorkInitializer progressRequest) {
        this.kind = 1;
        this.target = progressRequest;
    }

    public DispatchRunnable(FidRegistrar registrar) {
        this.kind = 2;
        this.target = registrar;
    }
}
