// Stand-in for com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator: holds the report persistence.
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

/**
 * Holds only the report persistence; the library's coordinator also captures and sends reports.
 */
public class SessionReportingCoordinator {
    public final CrashlyticsReportPersistence reportPersistence;

    public SessionReportingCoordinator(CrashlyticsReportPersistence reportPersistence) {
        this.reportPersistence = reportPersistence;
    }
}
