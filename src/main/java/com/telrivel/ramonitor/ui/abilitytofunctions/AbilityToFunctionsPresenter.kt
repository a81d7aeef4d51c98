/*
 * Drives the ability-to-function screen. It loads a day's rheumatoid tracker from RmApi, fills the
 * eight function scores from a label-keyed map, and saves the tracker by updating an existing one
 * or posting a new one. Every request runs on the io scheduler and delivers results on the Android
 * main thread. Each request is added to the inherited mDisposable. View calls happen only inside
 * ifViewAttached, and every request shows progress first and hides it on both success and error.
 */
package com.telrivel.ramonitor.ui.abilitytofunctions

import android.content.Context

import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.BaseUtils
import com.telrivel.ramonitor.R
import com.telrivel.ramonitor.model.RheumatoidTrackers
import com.telrivel.ramonitor.network.RmApi

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import javax.inject.Inject

import org.joda.time.DateTime

class AbilityToFunctionsPresenter @Inject constructor(private val rmApi: RmApi) : BaseRxPresenter<AbilityToFunctionsView>() {

	fun getSymptoms(date: String) {
		ifViewAttached {
			it.showProgress(true)
		}

		mDisposable?.add(
			rmApi.getRheumatoidTrackers(date)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(object : BaseObserver<RheumatoidTrackers?>() {
					override fun onNext(result: RheumatoidTrackers?) {
						// Copies the top-level image fields into the nested image object; the safe
						// calls skip this when either result or image is null.
						result?.image?.baseUrl = result?.imageBaseUrl
						result?.image?.path = result?.imagePath

						ifViewAttached {
							it.updateSymptomsFromResponse(result!!)
							it.showProgress(false)
						}
					}

					override fun onError(error: Throwable) {
						ifViewAttached {
							// A failed load reaches the view as null in place of a tracker.
							it.updateSymptomsFromResponse(null)
							it.showProgress(false)
						}
					}
				})
		)
	}

	/**
	 * A null tracker becomes a new tracker dated now and is posted. A tracker with id 0 is dated
	 * now, has isDefaultPreventive reset, and is sent through the update call. Any other tracker
	 * is updated with only its function scores changed.
	 */
	fun onDoneClicked(context: Context, tracker: RheumatoidTrackers?, abilityMap: HashMap<String, Int>) {
		if (tracker != null) {
			if (tracker.id != 0L) {
				sendTracker(createUpdateTrackerObservable(updateRheumatoidTrackers(context, tracker, abilityMap)))
			} else {
				val updatedTracker = updateRheumatoidTrackers(context, tracker, abilityMap)
				updatedTracker.date = BaseUtils.getStringDate(DateTime.now().millis)
				// updateRheumatoidTrackers returns the same instance it was given, so this reset
				// also lands on updatedTracker.
				tracker.isDefaultPreventive = 0
				sendTracker(createUpdateTrackerObservable(updatedTracker))
			}
		} else {
			val newTracker = updateRheumatoidTrackers(context, createTracker(), abilityMap)
			sendTracker(createPostTrackerObservable(newTracker))
		}
	}

	private fun createTracker(): RheumatoidTrackers {
		val tracker = RheumatoidTrackers()
		tracker.date = BaseUtils.getStringDate(DateTime.now().millis)
		tracker.isDefaultPreventive = 0
		return tracker
	}

	/**
	 * Both save paths use this: success calls nextScreen, and failure shows the connection toast.
	 */
	private fun sendTracker(observable: Observable<RheumatoidTrackers>) {
		ifViewAttached {
			it.showProgress(true)
		}
		mDisposable?.add(
			observable
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(object : BaseObserver<RheumatoidTrackers?>() {

					override fun onNext(result: RheumatoidTrackers?) {
						super.onNext(result)
						ifViewAttached {
							it.showProgress(false)
							it.nextScreen()
						}
					}

					override fun onError(error: Throwable) {
						super.onError(error)
						ifViewAttached {
							it.showProgress(false)
							it.toast(R.string.check_internet_connection)
						}
					}
				})
		)
	}

	private fun createPostTrackerObservable(tracker: RheumatoidTrackers): Observable<RheumatoidTrackers> {
		return rmApi.sendRheumatoidTrackers(tracker)
	}

	private fun createUpdateTrackerObservable(tracker: RheumatoidTrackers): Observable<RheumatoidTrackers> {
		// The tracker's own id is the request id, so an id-0 tracker goes out with id 0.
		return rmApi.updateRheumatoidTrackers(tracker.id, tracker)
	}

	/****
	 * Sending request to backend
	 */
	fun updateSymptoms(request: RheumatoidTrackers) {
		ifViewAttached {
			it.showProgress(true)
		}

		// This is the same update call as createUpdateTrackerObservable, but request is sent as
		// given, with no function scores filled in.
		mDisposable?.add(
			rmApi.updateRheumatoidTrackers(
				id = request.id,
				request = request
			)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(object : BaseObserver<RheumatoidTrackers?>() {
					override fun onNext(result: RheumatoidTrackers?) {
						ifViewAttached {
							it.showProgress(false)
							it.nextScreen()
						}
					}

					override fun onError(error: Throwable) {
						super.onError(error)
						ifViewAttached {
							it.showProgress(false)
							it.toast(R.string.check_internet_connection)
						}
					}
				})
		)
	}

	/**
	 * Updating trackers
	 */
	fun updateRheumatoidTrackers(context: Context, rheumatoidTrackers: RheumatoidTrackers, abilityToFuncMap: HashMap<String, Int>): RheumatoidTrackers {
		// Keys are localized label strings, so the map must hold all eight labels in the current
		// language. A missing key makes the non-null assertion throw, leaving the earlier fields
		// already set.
		rheumatoidTrackers.functionDressing = abilityToFuncMap[context.getString(R.string.dressing)]!!
		rheumatoidTrackers.functionArising = abilityToFuncMap[context.getString(R.string.arising)]!!
		rheumatoidTrackers.functionEating = abilityToFuncMap[context.getString(R.string.eating)]!!
		rheumatoidTrackers.functionWalking = abilityToFuncMap[context.getString(R.string.walking)]!!
		rheumatoidTrackers.functionHygiene = abilityToFuncMap[context.getString(R.string.hygiene)]!!
		rheumatoidTrackers.functionReach = abilityToFuncMap[context.getString(R.string.reach)]!!
		rheumatoidTrackers.functionGrip = abilityToFuncMap[context.getString(R.string.grip)]!!
		rheumatoidTrackers.functionActivities = abilityToFuncMap[context.getString(R.string.activities)]!!
		return rheumatoidTrackers
	}
}
