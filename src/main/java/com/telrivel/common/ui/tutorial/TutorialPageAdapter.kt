/*
 * Supplies one ImageView page per drawable id to a ViewPager. instantiateItem returns the page
 * view itself as its key, so isViewFromObject compares the view with that object and destroyItem
 * removes the same view.
 */
package com.telrivel.common.ui.tutorial

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.telrivel.common.R

class TutorialPageAdapter(
        resIds: List<Int>?,
        private val mContext: Context
) : PagerAdapter() {

    /**
     * A null list becomes empty, giving zero pages.
     */
    private val mResIds = resIds ?: mutableListOf()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val resId = mResIds[position]
        val view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_tutorial, container, false) as ImageView
        resId?.let {
            // Ids of 0 or below leave the page without an image.
            if (it > 0) {
                view.setImageResource(it)
            }
        }
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return mResIds.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

}
