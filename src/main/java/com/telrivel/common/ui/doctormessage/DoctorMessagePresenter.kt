/*
 * Shows the patient's doctor messages and handles liking, unliking, answering and marking them
 * read. Each action first checks the current user loaded from UserDao and shows progress. It then
 * calls CommonApi on the io scheduler and handles the result on the main thread. Results change
 * the shared DoctorMessage objects in place and ask the view to refresh. mMessages holds the last
 * sorted list from the server. Every subscription is added to mDisposable.
 */
package com.telrivel.common.ui.doctormessage

import com.telrivel.common.R
import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.DoctorMessage
import com.telrivel.common.model.DoctorMessageAnswer
import com.telrivel.common.model.UserProfile
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.DoctorMessageAnswerRequest
import com.telrivel.common.network.entity.LikeMessageRequest
import com.telrivel.common.network.entity.UserProfileResponse
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.BaseUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.Response

class DoctorMessagePresenter @Inject constructor(private val dao: UserDao, private val api: CommonApi,
                                                 var mMessages: MutableList<DoctorMessage> = mutableListOf()) :
        BaseRxPresenter<DoctorMessageView>() {

    /**
     * Read once from the DAO at construction and replaced by loadUserProfile; its id becomes
     * patientId in like and answer requests.
     */
    private var mUser: UserProfile? = dao.getCurrentUser()

    init {
        // The message list always starts empty, whatever list was passed in
        mMessages = mutableListOf()
    }


    /**
     * The view gets the current list before any loading, even when it is empty. An empty list
     * triggers a network load; a non-empty one only refreshes the latest-time label.
     */
    fun initMessages() {
        view?.setMessages(mMessages)
        if (!mMessages.isNotEmpty()) {
            loadMessages()
        } else {
            calculateLatestMessage(mMessages)
        }

    }

    /**
     * Finds the largest createdAt and shows it as a relative time. createdAt is multiplied by
     * 1000L, so it is taken as seconds; for example, 90 becomes 90000 ms. The Long multiply avoids
     * Int overflow.
     */
    private fun calculateLatestMessage(messages: MutableList<DoctorMessage>) {
        if (messages.isEmpty())
            return

        // With -1 as the start, a list whose createdAt values are all -1 or lower leaves max
        // unchanged, and no time is shown.
        var max: Int = -1

        messages.forEach { e ->
            if (e.createdAt > max) {
                max = e.createdAt
            }
        }

        if (max != -1)
            view?.setLastMessageTime(BaseUtils.getPrettyTime(max * 1000L))

    }

    fun loadUserProfile() {
        // Covers both a missing user and a user without an id.
        if (mUser?.id == null) {
            view?.toast(R.string.not_found_current_user)
            return
        }

        val profileRequest = UserProfileResponse.toResponse(mUser!!)

        // An id of 0 returns silently, with no progress and no toast.
        if (profileRequest.id ==0L){
            return
        }

        view?.showProgress(true)
        // doOnNext runs before observeOn, so the fetched profile is saved through the DAO on the
        // io thread before onNext sees it.
        val d = api.getUserProfile(profileRequest.id ,"user,tags,pendingDoctor,doctor")
                .map { response -> response.toUserProfile() }
                .doOnNext { newValue -> dao.save(newValue) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<UserProfile>() {

                    override fun onNext(value: UserProfile) {
                        view?.showProgress(false)
                        mUser = value

                        val pendingProfile = mUser?.pendingDoctor?.target
                        val doctorProfile = mUser?.doctorProfile?.target

                        // A doctor profile takes priority over a pending one. With neither, the
                        // view is left unchanged.
                        if (doctorProfile != null) {
                            view?.initDoctorProfileView(doctorProfile)
                        } else if (pendingProfile != null) {
                            view?.initPendingDoctorView(pendingProfile)
                        }

                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)

                        // This handler uses ifViewAttached where the others use view?; the effect
                        // is the same UI calls only when a view is present.
                        ifViewAttached { v ->
                            v.showProgress(false)
                            v.toast(R.string.check_internet_connection)
                        }
                    }

                })

        mDisposable?.add(d)
    }

    /**
     * Sends a like as the current patient. The message is marked liked only after a successful
     * HTTP response.
     */
    private fun likeMessage(message: DoctorMessage){
        if (mUser?.id == null) {
            view?.toast(R.string.not_found_current_user)
            return
        }

        view?.showProgress(true)

        val request = LikeMessageRequest()
        request.messageId = message.id
        // The non-null assertion depends on the id check at the top of this method.
        request.patientId = mUser?.id!!

        val d = api.likeDoctorMessage(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :BaseObserver<Response<Void>>(){
                    override fun onNext(t: Response<Void>) {
                        // A non-2xx response still hides progress but shows no error and leaves
                        // liked unchanged.
                        if (t.isSuccessful){
                            message.liked = "1"
                            view?.notifyAdapterDataChanges()
                        }
                        view?.showProgress(false)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.showProgress(false)
                        view?.toast(R.string.check_internet_connection)
                    }

                })

        mDisposable?.add(d)

    }

    /**
     * Unlike sends only the message id, so unlike this method's siblings it has no current-user
     * check.
     */
    private fun unlikeMessage(message: DoctorMessage){
        view?.showProgress(true)

        val d = api.unlikeDoctorMessage(message.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :BaseObserver<Response<Void>>(){
                    override fun onNext(t: Response<Void>) {
                        if (t.isSuccessful){
                            message.liked = "0"
                            view?.notifyAdapterDataChanges()
                        }
                        view?.showProgress(false)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.showProgress(false)
                        view?.toast(R.string.check_internet_connection)
                    }

                })

        mDisposable?.add(d)

    }

    /**
     * Posts the typed answer for a message. On success the returned answer is stored on the
     * message itself.
     */
    fun sendAnswer(message: DoctorMessage ,answer :String){
        if (mUser?.id == null) {
            view?.toast(R.string.not_found_current_user)
            return
        }

        view?.showProgress(true)

        val request = DoctorMessageAnswerRequest()
        request.messageId = message.id
        request.patientId = mUser?.id!!
        request.body = answer

        val d = api.doctorMessageAnswer(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<DoctorMessageAnswer>() {
                    override fun onNext(t: DoctorMessageAnswer) {
                        // Once answer is set, onMessageItemClicked stops opening the question
                        // dialog for this message.
                        message.answer = t
                        view?.notifyAdapterDataChanges()
                        view?.showProgress(false)
                        view?.toast(R.string.success)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)

                        view?.showProgress(false)
                        view?.toast(R.string.check_internet_connection)
                    }

                })

        mDisposable?.add(d)
    }

    private fun loadMessages() {
        view?.showProgress(true)
        // Sorting happens inside map, so it runs on the io thread before results reach the main
        // thread.
        val d = api.getDoctorMessages("myAnswer,isRead")
                .map { list ->
                    list.sortedWith(MessagesComparator)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<List<DoctorMessage>?>() {
                    override fun onNext(t: List<DoctorMessage>?) {
                        view?.showProgress(false)

                        // A null or empty result keeps the previous list and leaves the view as it
                        // was.
                        if (t != null && !t.isEmpty()){
                            // This replaces the list reference, so setMessages must be called
                            // again for the view to see the new list.
                            mMessages = t.toMutableList()
                            view?.setMessages(mMessages)
                            calculateLatestMessage(mMessages)
                        }

                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.toast(R.string.check_internet_connection)
                        view?.showProgress(false)
                    }

                })

        mDisposable?.add(d)
    }

    fun readAllMessages(){
        // Fire-and-forget: no progress is shown and the result is left to BaseObserver's defaults.
        val d = api.readAllDoctorMessages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :BaseObserver<Response<Void>>(){})

        mDisposable?.add(d)
    }

    fun onLikeClicked(message: DoctorMessage?){
        if (message == null){
            view?.toast(R.string.something_wrong)
            return
        }

        // Only the exact string "1" counts as liked; null or any other value sends a like.
        if (message.liked != null && message.liked.equals("1"))
            unlikeMessage(message)
        else
            likeMessage(message)
    }

    /**
     * Orders messages by parsed releaseDate, earliest first. Missing or unparsable dates go last;
     * for example, [none, day 2, day 1] sorts to [day 1, day 2, none].
     */
    object MessagesComparator : Comparator<DoctorMessage> {

        override fun compare(o1: DoctorMessage?, o2: DoctorMessage?): Int {

            val d1 = BaseUtils.getDateFromStringDateResponse(o1?.releaseDate)
            val d2 = BaseUtils.getDateFromStringDateResponse(o2?.releaseDate)

            if (d1 == null && d2 == null)
                return 0

            if (d1 == null)
                return 1
            if (d2 == null)
                return -1

            return d1.compareTo(d2)

        }

    }

    fun onMessageItemClicked(message: DoctorMessage?){
        if (message == null || message.type == null){
            view?.toast(R.string.something_wrong)
            return
        }

        // Only unanswered messages of type "question" open the dialog; every other type is ignored
        // without a message.
        if (message.type.equals("question") && message.answer == null)
            view?.showQuestionDialog(message)
    }

}
