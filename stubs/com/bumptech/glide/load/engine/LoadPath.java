// Stand-in for com.bumptech.glide.load.engine.LoadPath: inert, nothing loads through it.
package com.bumptech.glide.load.engine;

import java.util.List;

import pipeline.DecodeStep;

public final class LoadPath<Data, ResourceType, Transcode> {
    public LoadPath(Class<Data> dataClass, Class<ResourceType> resourceClass, Class<Transcode> transcodeClass,
            List<DecodeStep> decodePaths, Object listPool) {
    }
}
