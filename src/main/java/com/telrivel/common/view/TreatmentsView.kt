/*
 * Builds a card-like ConstraintLayout by inflating treatment_view into itself and caching its
 * icon, counter, header and content children once in init. Callers then fill it through the
 * setters, each of which writes one child, with overload pairs taking either a resource id or a
 * ready value.
 */
package com.telrivel.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrivel.common.R

class TreatmentsView(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {

    /**
     * Looked up in init and stays null if the layout lacks the id; the safe calls then make the
     * matching setters do nothing.
     */
    private var icon: ImageView? = null
    private var counter: TextView? = null
    private var header: TextView? = null
    private var content: TextView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.treatment_view, this)

        icon = findViewById(R.id.imageViewIcon)
        counter = findViewById(R.id.tvCounter)
        header = findViewById(R.id.tvHeader)
        content = findViewById(R.id.tvContent)
    }

    fun setHeaderText(headerTextRes: Int) {
        // headerTextRes must name a string resource, because getString throws for an id with no
        // string behind it.
        header?.text = resources.getString(headerTextRes)
    }

    fun setHeaderText(headerText: String) {
        header?.text = headerText
    }

    fun setContent(contentText: String) {
        content?.text = contentText
        // Giving the content text also forces the view visible, whatever visibility it had before.
        content?.visibility = VISIBLE
    }

    fun setIcon(iconRes: Int) {
        this.icon?.setImageResource(iconRes)
    }

    fun setIcon(iconDrawable: Drawable) {
        this.icon?.setImageDrawable(iconDrawable)
    }

    fun setCounter(value: String, background: Int) {
        counter?.text = value
        counter?.setBackgroundResource(background)
    }

    fun setCounter(value: String, background: Drawable) {
        counter?.text = value
        counter?.background = background
    }

}
