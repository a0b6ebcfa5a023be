// Stand-in for com.bumptech.glide.load.engine.DecodePath; inert, nothing decodes through it.
package com.bumptech.glide.load.engine;

import java.util.List;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

public final class DecodePath {
    public DecodePath(Class<?> data, Class<?> resource, Class<?> transcode, List<?> decoders,
            UnitTranscoder transcoder, Object pool) {
    }
}
