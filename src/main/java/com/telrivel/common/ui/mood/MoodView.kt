/*
 * Declares what the mood fragment must implement: screen navigation, filling the sliders from a
 * Mood, per-mood face updates by level, and stress display.
 */
package com.telrivel.common.ui.mood

import com.telrivel.common.base.BaseView
import com.telrivel.common.model.Mood

interface MoodView : BaseView {
    fun changeScreen()
    fun nextScreen()
    fun initSymptomsView(mood: Mood?)
    fun changeHappyIcon(level: Int)
    fun changeSadIcon(level: Int)
    fun changeAngryIcon(level: Int)
    fun changeAfraidIcon(level: Int)
    fun changeTiredIcon(level: Int)
    fun changeConfusedIcon(level: Int)
    fun changeEnergeticIcon(level: Int)
    fun updateStressTextViewAndSeekProgress(stress: Int)
    fun displayStressLevel(value: Int)
}
