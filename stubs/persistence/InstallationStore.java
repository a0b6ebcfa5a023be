// Stand-in for the installation-id store: the id and its status kept in a properties file in the files dir.
package persistence;

import android.content.Context;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class InstallationStore {
    private final File file;

    public InstallationStore(Context context) {
        file = new File(context.getFilesDir(), "installation_id.properties");
    }

    public InstallationResult read() {
        if (!file.exists()) {
            return new InstallationResultValue(null, Status.NOT_GENERATED);
        }
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            p.load(in);
        } catch (IOException e) {
            // A read failure throws here, unlike the installations SDK, which treats it as no
            // entry.
            throw new UncheckedIOException(e);
        }
        return new InstallationResultValue(p.getProperty("fid"), Status.valueOf(p.getProperty("status")));
    }

    public void write(InstallationResult result) {
        Properties p = new Properties();
        p.setProperty("fid", result.fid);
        p.setProperty("status", result.status.name());
        try (OutputStream out = new FileOutputStream(file)) {
            p.store(out, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public enum Status {
        /**
         * Only two of the SDK's statuses exist here.
         */
        NOT_GENERATED, UNREGISTERED
    }
}
