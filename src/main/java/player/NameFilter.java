/*
 * Filename filter for File.listFiles that accepts a name when it ends with, or starts with, a
 * fixed pattern, chosen by mode.
 */
package player;

import java.io.File;
import java.io.FilenameFilter;

public final class NameFilter implements FilenameFilter {

    public final int mode;
    public final String pattern;

    public NameFilter(String pattern, int mode) {
        this.mode = mode;
        this.pattern = pattern;
    }

    @Override
    public boolean accept(File dir, String name) {
        // mode 0 matches by suffix, any other mode by prefix
        switch (mode) {
            case 0:
                // Matching is case-sensitive, so ".JPG" does not pass ".jpg".
                return name.endsWith(pattern);
            default:
                return name.startsWith(pattern);
        }
    }
}
