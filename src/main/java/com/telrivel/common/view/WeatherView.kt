/*
 * Shows three weather readings (temperature, humidity and pressure) in a layout inflated from
 * weather_view. Each reading has its own tappable section and a body view whose background can be
 * swapped. init inflates once and caches every child. After construction, callers push values with
 * initWeatherView, attach per-section listeners with setOnClickListeners and tint sections with
 * the background setters, in any order. Every update goes through a safe call, so an id missing
 * from the layout turns that update into a no-op.
 */
package com.telrivel.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrivel.common.R

class WeatherView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    /**
     * These three section containers receive the click listeners. The body views below are
     * separate children whose backgrounds are set on their own.
     */
    private var weatherTemperature: ConstraintLayout? = null
    private var weatherHumidity: ConstraintLayout? = null
    private var weatherPressure: ConstraintLayout? = null
    private var weatherHeader: TextView? = null
    private var ivCharacterWeather: ImageView? = null
    private var tvTemperatureValue: TextView? = null
    private var tvHumidityValue: TextView? = null
    private var tvHumidityStatus: TextView? = null
    private var tvPressureValue: TextView? = null
    private var tvPressureStatus: TextView? = null
    private var viewBodyTemperature: View? = null
    private var viewBodyHumidity: View? = null
    private var viewBodyPressure: View? = null

    init {
        // Passing this as root attaches the inflated views as children, which the findViewById
        // lookups below depend on.
        LayoutInflater.from(context).inflate(R.layout.weather_view, this)

        weatherTemperature = findViewById(R.id.weather_temperature)
        weatherHumidity = findViewById(R.id.weather_humidity)
        weatherPressure = findViewById(R.id.weather_pressure)
        weatherHeader = findViewById(R.id.tv_weather_header)

        ivCharacterWeather = findViewById(R.id.iv_character_weather)
        tvTemperatureValue = findViewById(R.id.tv_temperature)
        tvHumidityValue = findViewById(R.id.tv_humidity)
        tvHumidityStatus = findViewById(R.id.tv_humidity_status)
        tvPressureValue = findViewById(R.id.tv_pressure)
        tvPressureStatus = findViewById(R.id.tv_pressure_status)
        viewBodyTemperature = findViewById(R.id.view_body_temperature)
        viewBodyHumidity = findViewById(R.id.view_body_humidity)
        viewBodyPressure = findViewById(R.id.view_body_pressure)
    }

    /**
     * Temperature gets only a value. Humidity and pressure each also get a status label, and the
     * label's drawable replaces that label's background. characterWeatherIcon is a drawable
     * resource id.
     */
    fun initWeatherView(
        temperatureValue: String,
        humidityValue: String, pressureValue: String,
        characterWeatherIcon: Int,
        pressureStatus: String, pressureStatusIcon: Drawable,
        humidityStatus: String, humidityStatusIcon: Drawable
    ) {
        tvTemperatureValue?.text = temperatureValue
        tvHumidityValue?.text = humidityValue
        tvPressureValue?.text = pressureValue
        ivCharacterWeather?.setImageResource(characterWeatherIcon)
        tvPressureStatus?.text = pressureStatus
        tvPressureStatus?.background = pressureStatusIcon
        tvHumidityStatus?.text = humidityStatus
        tvHumidityStatus?.background = humidityStatusIcon
    }

    fun setOnClickListeners(
        temperatureListener: OnClickListener,
        humidityListener: OnClickListener,
        pressureListener: OnClickListener
    ) {
        weatherTemperature?.setOnClickListener(temperatureListener)
        weatherHumidity?.setOnClickListener(humidityListener)
        weatherPressure?.setOnClickListener(pressureListener)
    }

    fun setTemperatureBackground(background: Drawable) {
        viewBodyTemperature?.background = background
    }

    fun setHumidityBackground(background: Drawable) {
        viewBodyHumidity?.background = background
    }

    fun setPressureBackground(background: Drawable) {
        viewBodyPressure?.background = background
    }

    /**
     * Expects a View visibility constant such as VISIBLE or GONE, and changes only the header.
     */
    fun setVisibilityHeader(visibility: Int) {
        weatherHeader?.visibility = visibility
    }

}
