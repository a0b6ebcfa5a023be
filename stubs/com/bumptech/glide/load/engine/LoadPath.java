// Stand-in for com.bumptech.glide.load.engine.LoadPath: inert, nothing loads through it.
package com.bumptech.glide.load.engine;

import java.util.List;

public final class LoadPath<Data, ResourceType, Transcode> {
    public LoadPath(Class<Data> dataClass, Class<ResourceType> resourceClass, Class<Transcode> transcodeClass,
            List<DecodePath> decodePaths, Object listPool) {
    }
}
