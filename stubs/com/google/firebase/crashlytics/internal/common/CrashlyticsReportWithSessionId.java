// Stand-in for com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId: a crash report queued for sending.
package com.google.firebase.crashlytics.internal.common;

public record CrashlyticsReportWithSessionId(String sessionId) {
    public String getSessionId() {
        return sessionId;
    }
}
