/* Stand-in for TakePhoto: one taken image. */
package com.jph.takephoto.model;

/**
 * Holds only the original path, with no compressed path as in the real TImage.
 */
public class TImage {
    private final String originalPath;

    private TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public static TImage of(String originalPath) {
        return new TImage(originalPath);
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
