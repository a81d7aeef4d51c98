/*
 * Bundles a TextView, an ImageView and a list of SelectableTrigger items into one mutable holder.
 */
package com.telrivel.common.model

import android.widget.ImageView
import android.widget.TextView

import com.telrivel.common.view.SelectableTrigger

class FigurePoint(var textView:TextView, var imageView:ImageView, var symptomsList: List<SelectableTrigger>)
