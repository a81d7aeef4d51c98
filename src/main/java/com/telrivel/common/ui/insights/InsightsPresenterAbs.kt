/*
 * Base presenter for the insights screen. Subclasses fetch the data in getInsights, and
 * getTextOfWeather turns a plain weather sentence into styled text that the fragment puts into its
 * weather headers. Words containing digits, and the levels low, normal and high, are enlarged.
 */
package com.telrivel.common.ui.insights

import android.text.Html
import android.text.Spanned

import com.telrivel.common.base.BaseRxPresenter

import java.util.Locale
import java.util.regex.Pattern

abstract class InsightsPresenterAbs : BaseRxPresenter<InsightsView>() {
    abstract fun getInsights()

    fun getTextOfWeather(message: String): Spanned {
        val words = message.split(" ")
        val stringBuilder = StringBuilder()
        val pattern = Pattern.compile("\\d+")

        // Splitting on single spaces means a level word matches only when it stands alone, so
        // "low," stays plain. Every word gets a trailing space: "pressure is low 1010" becomes
        // "pressure is <font><big>LOW</big></font> <font><big>1010</big></font> " before HTML
        // parsing.
        for (word in words) {
            if (pattern.matcher(word).find()) {
                stringBuilder.append("<font><big>")
                stringBuilder.append(word)
                stringBuilder.append("</big></font>")
                stringBuilder.append(" ")
            } else if (word == "low") {
                if (message.contains("pressure")) {
                    stringBuilder.append("<font><big>")
                } else stringBuilder.append("<font><big>")
                stringBuilder.append(word.uppercase(Locale.getDefault()))
                stringBuilder.append("</big></font>")
                stringBuilder.append(" ")
            } else if (word == "normal") {
                stringBuilder.append("<font><big>")
                stringBuilder.append(word.uppercase(Locale.getDefault()))
                stringBuilder.append("</big></font>")
                stringBuilder.append(" ")
            } else if (word == "high") {
                if (message.contains("humidity")) {
                    stringBuilder.append("<font><big>")
                } else stringBuilder.append("<font><big>")
                stringBuilder.append(word.uppercase(Locale.getDefault()))
                stringBuilder.append("</big></font>")
                stringBuilder.append(" ")
            } else {
                stringBuilder.append(word)
                stringBuilder.append(" ")
            }
        }
        return Html.fromHtml(stringBuilder.toString())
    }
}
