/*
 * Stand-in for the TakePhoto library (com.jph.takephoto 4.x, not on Maven Central): pick settings, only kept.
 */
package com.jph.takephoto.model;

public class TakePhotoOptions {
    private boolean correctImage;
    private boolean withOwnGallery;

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
