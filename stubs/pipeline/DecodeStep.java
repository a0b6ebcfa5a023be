// Stand-in for the image loader library's decode path (obfuscated as pipeline.DecodeStep); inert, nothing decodes through it.
package pipeline;

import java.util.List;

import convert.DefaultConverter;

public final class DecodeStep {
    public DecodeStep(Class<?> data, Class<?> resource, Class<?> transcode, List<?> decoders,
            DefaultConverter transcoder, Object pool) {
    }
}
