// Stand-in for com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence: three report folders and listing helpers.
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CrashlyticsReportPersistence {
    public final File priorityReportsDirectory;
    public final File reportsDirectory;
    public final File nativeReportsDirectory;

    public CrashlyticsReportPersistence(File priorityReportsDirectory, File reportsDirectory, File nativeReportsDirectory) {
        this.priorityReportsDirectory = priorityReportsDirectory;
        this.reportsDirectory = reportsDirectory;
        this.nativeReportsDirectory = nativeReportsDirectory;
    }

    // files of folder accepted by filter; empty when the folder doesn't exist
    public static List<File> getFilesInDirectory(File folder, FilenameFilter filter) {
        File[] files = folder.listFiles(filter);
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }

    @SafeVarargs
    public static List<File> combineReportFiles(List<File>... lists) {
        List<File> all = new ArrayList<>();
        for (List<File> list : lists) {
            all.addAll(list);
        }
        return all;
    }
}
