// Stand-in for the ffmpeg runner library (obfuscated name y9.e_2): runs Debian's ffmpeg program.
package y9;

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

import o5.me;

public class e_2 {
    public static e_2 b(Context context) {
        return new e_2();
    }

    // True when an ffmpeg executable is on the PATH.
    public boolean c() {
        for (String dir : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)) {
            if (new File(dir, "ffmpeg").canExecute()) return true;
        }
        return false;
    }

    // Runs ffmpeg with the arguments in a background thread; the handler hears of it on the main looper.
    public f_2 a(String[] args, me handler) {
        c_2 task = new c_2();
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

    // Polls i; then asks ffmpeg to quit ("q"), so it finishes the file, and terminates it if it does not.
    private static void stopWhenAsked(c_2 task, Process p) {
        try {
            while (!task.i) {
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
