// Stand-in for com.bumptech.glide.load.resource.bitmap.CenterCrop: a bitmap transformation, inert value.
package com.bumptech.glide.load.resource.bitmap;

public final class CenterCrop {
}
