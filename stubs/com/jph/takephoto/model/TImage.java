/*
 * Stand-in for TakePhoto (com.jph.takephoto), which Maven Central does not serve: a picked or
 * shot photo, by its file path.
 */
package com.jph.takephoto.model;

public class TImage {
    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
