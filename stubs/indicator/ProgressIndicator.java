// Stand-in for the ffmpeg runner's task seen as a progress indicator (same object as y9.c_2).
package indicator;

public interface ProgressIndicator {
    void hide();
}
