// Stand-in for the image loader's decode path (com.bumptech.glide.load.engine.DecodePath); inert, nothing decodes through it.
package pipeline;

import java.util.List;

import convert.DefaultConverter;

public final class DecodeStep {
    public DecodeStep(Class<?> data, Class<?> resource, Class<?> transcode, List<?> decoders,
            DefaultConverter transcoder, Object pool) {
    }
}
