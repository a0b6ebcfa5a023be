// Stand-in for the crash-report file store: three report folders and listing helpers.
package v7;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class f_2 {
    public final File c;
    public final File d;
    public final File e;

    public f_2(File c, File d, File e) {
        this.c = c;
        this.d = d;
        this.e = e;
    }

    // files of folder accepted by filter; empty when the folder doesn't exist
    public static List<File> e(File folder, FilenameFilter filter) {
        File[] files = folder.listFiles(filter);
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }

    @SafeVarargs
    public static List<File> a(List<File>... lists) {
        List<File> all = new ArrayList<>();
        for (List<File> list : lists) {
            all.addAll(list);
        }
        return all;
    }
}
