// Stand-in for android-image-cropper's CropImageView, written for this project because the library
// is not available here. Only what the app uses: the RequestSizeOptions value passed to
// CropImage's builder.
package com.theartofdev.edmodo.cropper;

/**
 * Only RESIZE_INSIDE exists here; the library also has NONE, SAMPLING, RESIZE_FIT and
 * RESIZE_EXACT.
 */
public final class CropImageView {

    private CropImageView() {
    }

    /** How the cropped image is fitted to the requested size. */
    public enum RequestSizeOptions {
        /** Scale down, keeping the aspect ratio, until the image fits inside the requested size. */
        RESIZE_INSIDE
    }
}
