/*
 * Stand-in for the TakePhoto library (com.jph.takephoto 4.x, not on Maven Central): the pictures one pick hands back.
 */
package com.jph.takephoto.model;

import java.util.ArrayList;

public class TResult {
    private final ArrayList<TImage> images = new ArrayList<>();

    public TResult(TImage image) {
        if (image != null) images.add(image);
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}
