// Stand-in for the stored installation entry: the id and its registration status.
package persistence;

public abstract class InstallationResult {
    public final String fid;
    public final InstallationStore.Status status;

    InstallationResult(String fid, InstallationStore.Status status) {
        this.fid = fid;
        this.status = status;
    }

    public boolean isNotGenerated() {
        return status == InstallationStore.Status.NOT_GENERATED;
    }

    public Object toBuilder() {
        return new InstallationResultValue.Builder(this);
    }
}
