// Stand-in for the value class of the stored installation entry and its builder.
package persistence;

public final class InstallationResultValue extends InstallationResult {
    InstallationResultValue(String fid, InstallationStore.Status status) {
        super(fid, status);
    }

    public static final class Builder {
        public String fid;
        private InstallationStore.Status status;

        Builder(InstallationResult from) {
            fid = from.fid;
            status = from.status;
        }

        public Builder setStatus(InstallationStore.Status status) {
            this.status = status;
            return this;
        }

        public InstallationResult build() {
            return new InstallationResultValue(fid, status);
        }
    }
}
