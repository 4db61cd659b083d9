/*
 * Compares two objects by their getWidth values and leaves the integer comparison to
 * IntComparisons.
 */
package com.inmobi.media;

import com.inmobi.media.ads.network.inmobiJson.model.Image;

import java.util.Comparator;

import unnamed.IntComparisons;

// Orders images by their width.
public final class ll implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Because the Comparator is raw, each argument is cast here, and passing anything that is
        // not an Image throws ClassCastException.
        Image image = (Image) first;
        Image otherImage = (Image) second;
        int width = image.getWidth();
        int otherWidth = otherImage.getWidth();
        return IntComparisons.compare(width, otherWidth);
    }
}
