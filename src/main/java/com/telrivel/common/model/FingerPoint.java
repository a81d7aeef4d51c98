/*
 * Bundles one text view and one image view into a single public-field holder, so both can be
 * passed around together.
 */
package com.telrivel.common.model;

import android.widget.ImageView;
import android.widget.TextView;

public class FingerPoint {

    public FingerPoint(TextView textView, ImageView imageView) {
        this.textView = textView;
        this.imageView = imageView;
    }

    public TextView textView;
    public ImageView imageView;
}
