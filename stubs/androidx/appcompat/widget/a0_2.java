// Stand-in for the cross-process file lock helper: FileChannel.lock on a file in the files dir.
package androidx.appcompat.widget;

import android.content.Context;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

public final class a0_2 {
    private final FileChannel channel;

    private a0_2(FileChannel channel) {
        this.channel = channel;
    }

    // takes the lock (blocking), or null on failure
    public static a0_2 c(Context context, String name) {
        FileChannel channel = null;
        try {
            channel = new RandomAccessFile(new File(context.getFilesDir(), name), "rw").getChannel();
            channel.lock();
            return new a0_2(channel);
        } catch (IOException | RuntimeException e) {
            try {
                if (channel != null) {
                    channel.close();
                }
            } catch (IOException ignored) {
            }
            return null;
        }
    }

    // closing the channel releases the lock
    public void s() {
        try {
            channel.close();
        } catch (IOException ignored) {
        }
    }
}
