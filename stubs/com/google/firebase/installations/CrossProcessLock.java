// Stand-in for com.google.firebase.installations.CrossProcessLock: FileChannel.lock on a file in the files dir.
package com.google.firebase.installations;

import android.content.Context;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

public final class CrossProcessLock {
    private final FileChannel channel;

    private CrossProcessLock(FileChannel channel) {
        this.channel = channel;
    }

    // takes the lock (blocking), or null on failure
    public static CrossProcessLock acquire(Context context, String name) {
        FileChannel channel = null;
        try {
            channel = new RandomAccessFile(new File(context.getFilesDir(), name), "rw").getChannel();
            channel.lock();
            return new CrossProcessLock(channel);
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
    public void releaseAndClose() {
        try {
            channel.close();
        } catch (IOException ignored) {
        }
    }
}
