// Stand-in for com.bumptech.glide.load.resource.transcode.UnitTranscoder, the pass-through transcoder; inert.
package com.bumptech.glide.load.resource.transcode;

public final class UnitTranscoder {
}
