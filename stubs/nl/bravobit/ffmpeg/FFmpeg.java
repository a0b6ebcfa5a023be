// Stand-in for nl.bravobit.ffmpeg.FFmpeg, the ffmpeg runner: runs Debian's ffmpeg program.
package nl.bravobit.ffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FFmpeg {
    public static FFmpeg getInstance(Context context) {
        return new FFmpeg();
    }

    // True when an ffmpeg executable is on the PATH.
    public boolean isSupported() {
        for (String dir : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)) {
            if (new File(dir, "ffmpeg").canExecute()) return true;
        }
        return false;
    }

    // Runs ffmpeg with the arguments in a background thread; the handler hears of it on the main looper.
    public FFtask execute(String[] args, ExecuteBinaryResponseHandler handler) {
        FFcommandExecuteAsyncTask task = new FFcommandExecuteAsyncTask();
        Handler main = new Handler(Looper.getMainLooper());
        main.post(handler::onStart);
        new Thread(() -> {
            List<String> cmd = new ArrayList<>(List.of("ffmpeg"));
            cmd.addAll(Arrays.asList(args));
            StringBuilder out = new StringBuilder();
            int code = -1;
            try {
                Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
                new Thread(() -> stopWhenAsked(task, p)).start();
                BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
                for (String line; (line = reader.readLine()) != null; ) {
                    out.append(line).append('\n');
                    String l = line;
                    if (!task.hidden) main.post(() -> handler.onProgress(l));
                }
                code = p.waitFor();
            } catch (Exception e) {
                out.append(e);
            }
            boolean ok = code == 0;
            String output = out.toString();
            main.post(() -> {
                if (ok) handler.onSuccess(output);
                else handler.onFailure(output);
                handler.onFinish();
            });
        }).start();
        return task;
    }

    // Polls quitPending; then asks ffmpeg to quit ("q"), so it finishes the file, and terminates it if it does not.
    private static void stopWhenAsked(FFcommandExecuteAsyncTask task, Process p) {
        try {
            while (!task.quitPending) {
                if (p.waitFor(200, TimeUnit.MILLISECONDS)) return;
            }
            OutputStream in = p.getOutputStream();
            in.write("q\n".getBytes());
            in.flush();
            if (!p.waitFor(5, TimeUnit.SECONDS)) p.destroy();
        } catch (Exception e) {
            p.destroy();
        }
    }
}
