// Stand-in for nl.bravobit.ffmpeg.FFtask: the handle of a started ffmpeg run.
package nl.bravobit.ffmpeg;

public interface FFtask {
}
