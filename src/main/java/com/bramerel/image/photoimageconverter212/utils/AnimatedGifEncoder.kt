package com.bramerel.image.photoimageconverter212.utils

/**
 * The app's GIF encoder: start(stream), setDelay(ms), addFrame(bitmap) and finish() come from
 * Glide's encoder.
 */
class AnimatedGifEncoder : com.bumptech.glide.gifencoder.AnimatedGifEncoder()
