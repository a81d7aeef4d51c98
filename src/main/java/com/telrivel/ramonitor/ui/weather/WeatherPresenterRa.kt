/*
 * Fetches all weather stats for a date range and stores them in the shared weather presenter's
 * fields. Progress is shown before the request and hidden after either outcome; success refreshes
 * the chart, and failure shows a connection toast. The subscription is kept in mDisposable.
 */
package com.telrivel.ramonitor.ui.weather

import com.telrivel.common.model.WeatherResponse
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.weather.WeatherPresenter
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.DialogManager
import com.telrivel.ramonitor.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class WeatherPresenterRa
    @Inject constructor(private val api: CommonApi, dialogManager: DialogManager) :
        WeatherPresenter(api, dialogManager){

    override fun getAllStats(dateFrom: String, dateTo: String) {
        ifViewAttached { it.showProgress(true) }

        // The request runs on the IO scheduler and results arrive on the main thread, so the
        // callbacks may touch the view.
        val disposable = api.getAllWeatherStats(dateFrom = dateFrom, dateTo = dateTo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<WeatherResponse>() {
                    override fun onNext(result: WeatherResponse) {
                        mData = result.getWeatherStats(0, 0, 21, 42)
                        // These fields are set before weatherSelected() and the chart refresh, so
                        // both calls see this response's values.
                        minValueTemperature = result.minValueTemperature.toInt()
                        maxValueTemperature = result.maxValueTemperature.toInt()
                        minValuePressure = result.minValuePressure.toInt()
                        maxValuePressure = result.maxValuePressure.toInt()
                        weatherSelected()

                        ifViewAttached {
                            it.refreshScrollChart()
                            it.showProgress(false)
                        }
                    }

                    override fun onError(error: Throwable) {
                        // The base observer's error handling runs first; progress is then hidden
                        // so the spinner does not stay up after a failure.
                        super.onError(error)

                        ifViewAttached {
                            it.showProgress(false)
                            it.toast(R.string.check_internet_connection)
                        }
                    }
                })

        mDisposable?.add(disposable)
    }
}
