/*
 * Builds a compound layout with four selector slots, each made of a button, an image and a counter
 * text; the fourth slot also has a content image. The init block inflates the layout into this
 * view and caches the children, and a tap on a slot's image is forwarded to that slot's button.
 * Because of this, one listener set through the setOnClickListenerTo methods handles both taps.
 * The other methods push text, images, counts, visibility and backgrounds into the cached
 * children, but the slots do not all offer the same setters.
 */
package com.telrivel.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telrivel.common.R

/**
 * set onClickListeners to all buttons with methods setOnClickListenerTo...(your listener)
 */
class HomeSelectorView @JvmOverloads constructor (
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {

    /**
     * Each field is assigned only in init, after inflation, so all setters can rely on them
     * holding views from the inflated layout.
     */
    private var ivContentFourth: ImageView
    private var fourthSelectorButton: Button
    private var secondSelectorButton: Button
    private var thirdSelectorButton: Button
    private var firstSelectorButton: Button
    private var fourthCounterTextView: TextView
    private var thirdCounterTextView: TextView
    private var secondCounterTextView: TextView
    private var firstCounterTextView: TextView
    private var thirdSelectorImageView: ImageView
    private var fourthSelectorImageView: ImageView
    private var firstSelectorImageView: ImageView
    private var secondSelectorImageView: ImageView

    init {
        // Passing this as the root attaches the inflated views as children, so the findViewById
        // calls below search them.
        LayoutInflater.from(context).inflate(R.layout.home_screen_selector_view, this)
        firstSelectorButton = findViewById(R.id.buttonFirst)
        firstSelectorImageView = findViewById(R.id.imageViewFirst)
        firstCounterTextView = findViewById(R.id.tvCounterFirst)
        // performClick runs whichever listener the button holds at tap time, so listeners set
        // later still receive image taps.
        firstSelectorImageView.setOnClickListener { firstSelectorButton.performClick() }

        secondSelectorButton = findViewById(R.id.buttonSecond)
        secondSelectorImageView = findViewById(R.id.imageViewSecond)
        secondCounterTextView = findViewById(R.id.tvSecondCounter)
        secondSelectorImageView.setOnClickListener { secondSelectorButton.performClick() }

        thirdSelectorButton = findViewById(R.id.buttonThird)
        thirdSelectorImageView = findViewById(R.id.imageViewThird)
        thirdCounterTextView = findViewById(R.id.tvCounterThird)
        thirdSelectorImageView.setOnClickListener { thirdSelectorButton.performClick() }

        fourthSelectorButton = findViewById(R.id.buttonFourth)
        fourthSelectorImageView = findViewById(R.id.imageViewFourth)
        fourthCounterTextView = findViewById(R.id.tvCounterFourth)
        // Only the fourth slot has this content image, and taps on it are not forwarded to the
        // button.
        ivContentFourth = findViewById(R.id.ivContentFourth)
        fourthSelectorImageView.setOnClickListener { fourthSelectorButton.performClick() }
    }

    /**
     * Here the Int is a string resource id, resolved through the context's resources.
     */
    fun setTextToFirstSelectorButton(text: Int) {
        firstSelectorButton.text = getContext().resources.getString(text)
    }

    fun setTextToFirstSelectorButton(text: String) {
        firstSelectorButton.text = text
    }

    fun setImageToFirstSelectorImageButton(image: Int) {
        firstSelectorImageView.setImageResource(image)
    }

    /**
     * Here the Int is a count shown as its decimal text, so 5 appears as "5".
     */
    fun setValueOfCounterToFirstCounterTextView(value: Int) {
        firstCounterTextView.text = value.toString()
    }

    fun setValueOfCounterToFirstCounterTextView(value: String) {
        firstCounterTextView.text = value
    }

    /**
     * Expects a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    fun setVisibilityOfFirstCounterTextView(visibility: Int){
        firstCounterTextView.visibility = visibility
    }

    fun setTextToSecondSelectorButton(text: Int) {
        secondSelectorButton.text = getContext().resources.getString(text)
    }

    fun setTextToSecondSelectorButton(text: String) {
        secondSelectorButton.text = text
    }

    fun setImageToSecondSelectorImageButton(image: Int) {
        secondSelectorImageView.setImageResource(image)
    }

    /**
     * The second slot has no String counter overload, so text other than a number cannot be set
     * here.
     */
    fun setValueOfCounterToSecondCounterTextView(value: Int) {
        secondCounterTextView.text = value.toString()
    }

    fun setVisibilityOfSecondCounterTextView(visibility: Int) {
        secondCounterTextView.visibility = visibility
    }

    fun setTextToThirdSelectorButton(text: Int) {
        thirdSelectorButton.text = getContext().resources.getString(text)
    }

    fun setTextToThirdSelectorButton(text: String) {
        thirdSelectorButton.text = text
    }

    fun setImageToThirdSelectorImageButton(image: Int) {
        thirdSelectorImageView.setImageResource(image)
    }

    /**
     * The third counter has no numeric setter; callers pass text or a string resource id.
     */
    fun setValueOfCounterToThirdCounterTextView(value: String) {
        thirdCounterTextView.text = value
    }

    /**
     * Unlike the Int counter setters of the other slots, this Int is a string resource id, not a
     * count.
     */
    fun setValueOfCounterToThirdCounterTextViewFromResources(value: Int) {
        val valueString: String = getContext().getString(value)
        thirdCounterTextView.text = valueString
    }

    fun setVisibilityOfThirdCounterTextView(visibility: Int) {
        thirdCounterTextView.visibility = visibility
    }

    /**
     * The Int is a drawable resource id, loaded through ContextCompat.
     */
    fun setBackgroundToThirdCounterTextView(background: Int) {
        thirdCounterTextView.background = ContextCompat.getDrawable(context, background)
    }

    fun setTextToFourthSelectorButton(text: Int) {
        fourthSelectorButton.text = getContext().resources.getString(text)
    }

    fun setTextToFourthSelectorButton(text: String) {
        fourthSelectorButton.text = text
    }

    fun setImageToFourthSelectorImageButton(image: Int) {
        fourthSelectorImageView.setImageResource(image)
    }

    fun setValueOfCounterToFourthCounterTextView(value: Int) {
        fourthCounterTextView.text = value.toString()
    }

    fun setValueOfCounterToFourthCounterTextView(value: String) {
        fourthCounterTextView.text = value
    }

    fun setVisibilityOfFourthCounterTextView(visibility: Int) {
        fourthCounterTextView.visibility = visibility
    }

    /**
     * Works the same way as the third slot's background setter, but for the fourth counter.
     */
    fun setBackgrountOfFourthCounterTextView(background: Int) {
        fourthCounterTextView.background = ContextCompat.getDrawable(context, background)
    }

    /**
     * When background is null, the content image keeps its current background and only the image
     * changes.
     */
    fun setContentToFourthImageView(image: Int, background: Int? = null) {
        ivContentFourth.setImageResource(image)
        background?.let {
            ivContentFourth.background = ContextCompat.getDrawable(context, it)
        }
    }

    /**
     * Replaces any listener set earlier on this button; image taps reach it through the forwarding
     * set up in init.
     */
    fun setOnClickListenerToFirstSelectorButton(listener: OnClickListener) {
        firstSelectorButton.setOnClickListener(listener)
    }

    fun setOnClickListenerToSecondSelectorButton(listener: OnClickListener) {
        secondSelectorButton.setOnClickListener(listener)
    }

    fun setOnClickListenerToThirdSelectorButton(listener: OnClickListener) {
        thirdSelectorButton.setOnClickListener(listener)
    }

    fun setOnClickListenerToFourthSelectorButton(listener: OnClickListener) {
        fourthSelectorButton.setOnClickListener(listener)
    }
}
