// Stand-in for android-image-cropper's CropImageActivity, written for this project because the
// library is not available here. It has no cropping screen: it reads the source image, keeps its
// whole area (the app sets no aspect ratio), fits it inside the requested size, writes it as a
// JPEG in the cache dir and finishes with RESULT_OK and the file's uri, or with
// CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE and the error.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        CharSequence title = request.getCharSequenceExtra(CropImage.EXTRA_BUTTON_TITLE);
        if (title != null) {
            setTitle(title);
        }
        Intent result = new Intent();
        try {
            Uri output = crop(request.getParcelableExtra(CropImage.EXTRA_SOURCE),
                    request.getIntExtra(CropImage.EXTRA_WIDTH, 0),
                    request.getIntExtra(CropImage.EXTRA_HEIGHT, 0),
                    (CropImageView.RequestSizeOptions) request.getSerializableExtra(CropImage.EXTRA_SIZE_OPTIONS));
            setResult(RESULT_OK, result.putExtra(CropImage.EXTRA_RESULT_URI, output));
        } catch (Exception e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result.putExtra(CropImage.EXTRA_RESULT_ERROR, e));
        }
        finish();
    }

    private Uri crop(Uri source, int width, int height, CropImageView.RequestSizeOptions options) throws IOException {
        if (source == null) {
            // A null source ends in the error result here; the library's activity opens an image
            // picker instead.
            throw new IOException("No image to crop");
        }
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode image " + source);
        }
        if (options == CropImageView.RequestSizeOptions.RESIZE_INSIDE && width > 0 && height > 0
                && (bitmap.getWidth() > width || bitmap.getHeight() > height)) {
            float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        File file = File.createTempFile("cropped", ".jpg", getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }
}
