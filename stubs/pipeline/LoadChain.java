// Stand-in for the image loader library's load path (obfuscated as pipeline.LoadChain); inert, nothing loads through it.
package pipeline;

import java.util.List;

public final class LoadChain<A, B, C> {
    public LoadChain(Class<A> data, Class<B> resource, Class<C> transcode, List<DecodeStep> steps, Object pool) {
    }
}
