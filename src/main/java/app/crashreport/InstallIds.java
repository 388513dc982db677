/*
 * Immutable set of three installation identifiers, compared and hashed by value. Only
 * crashlyticsInstallId is required, and the constructor throws NullPointerException when it is
 * null. The installation id and authentication token may be null: equals treats a null one as
 * equal only to another null, and hashCode counts it as 0.
 */
package app.crashreport;

import app.util.AppHelpers;

public final class InstallIds {
    public final String crashlyticsInstallId;
    public final String firebaseAuthenticationToken;
    public final String firebaseInstallationId;

    public InstallIds(String crashlyticsInstallId, String firebaseInstallationId, String firebaseAuthenticationToken) {
        if (crashlyticsInstallId == null) {
            throw new NullPointerException("Null crashlyticsInstallId");
        }
        this.crashlyticsInstallId = crashlyticsInstallId;
        this.firebaseInstallationId = firebaseInstallationId;
        this.firebaseAuthenticationToken = firebaseAuthenticationToken;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (obj == this) {
            return true;
        }
        if (obj instanceof InstallIds) {
            InstallIds installIds = (InstallIds) obj;
            if (this.crashlyticsInstallId.equals(installIds.crashlyticsInstallId)
                    && (this.firebaseInstallationId == null ? installIds.firebaseInstallationId == null : this.firebaseInstallationId.equals(installIds.firebaseInstallationId))
                    && (this.firebaseAuthenticationToken == null ? installIds.firebaseAuthenticationToken == null : this.firebaseAuthenticationToken.equals(installIds.firebaseAuthenticationToken))) {
                return result;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each part is XOR-ed in and the running value multiplied by 1000003 between steps; a
        // missing optional part adds 0, so two instances that both lack a token and share the
        // other ids hash alike.
        return (((((this.crashlyticsInstallId.hashCode() ^ 1000003) * 1000003) ^ (this.firebaseInstallationId == null ? 0 : this.firebaseInstallationId.hashCode())) * 1000003) ^ (this.firebaseAuthenticationToken != null ? this.firebaseAuthenticationToken.hashCode() : 0));
    }

    @Override
    public final String toString() {
        return AppHelpers.appendTwoStrings(new StringBuilder().append("InstallIds{crashlyticsInstallId=").append(this.crashlyticsInstallId).append(", firebaseInstallationId=").append(this.firebaseInstallationId).append(", firebaseAuthenticationToken="), this.firebaseAuthenticationToken, "}");
    }
}
