// Stand-in for the image loader's pass-through transcoder (com.bumptech.glide.load.resource.transcode.UnitTranscoder); inert.
package convert;

public final class DefaultConverter {
}
