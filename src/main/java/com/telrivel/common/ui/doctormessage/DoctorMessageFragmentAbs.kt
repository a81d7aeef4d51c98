/*
 * Shows a list of doctor messages and hands each user action to an injected presenter, which
 * pushes data back through the view callbacks. The messages arrive as a parcelable fragment
 * argument and go to the presenter in onCreate. onViewCreated then builds the adapter and asks the
 * presenter to mark messages read, load the profile and set up the messages. Question messages
 * open a dialog whose answers come from the message body as a JSON string array; picking one sends
 * it through the presenter and closes the dialog.
 */
package com.telrivel.common.ui.doctormessage

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.DoctorMessage
import com.telrivel.common.model.DoctorProfile
import com.telrivel.common.model.PendingDoctorProfile
import kotlinx.android.synthetic.main.fragment_doctor_messages.*
import timber.log.Timber
import javax.inject.Inject

abstract class DoctorMessageFragmentAbs : BaseMvpFragment<DoctorMessageView, DoctorMessagePresenter>(),
    DoctorMessageView {

    /**
     * Null until initRecycler runs, so setMessages and notifyAdapterDataChanges do nothing before
     * the view exists.
     */
    private var mAdapter: DoctorMessageAdapter? = null

    @Inject
    lateinit var mPresenter: DoctorMessagePresenter

    /**
     * Returns the field-injected presenter, so injection must already have run; reading the
     * lateinit field earlier throws UninitializedPropertyAccessException.
     */
    override fun createPresenter(): DoctorMessagePresenter {
        return mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and with it the injected presenter and its message list, across
        // configuration changes.
        retainInstance = true
        // Missing arguments or a missing key give an empty list rather than null.
        val messages: ArrayList<DoctorMessage> = arguments?.getParcelableArrayList(ARG_DOCTOR_MESSAGES) ?: ArrayList()
        mPresenter.mMessages = messages
    }

    override fun onResume() {
        super.onResume()
        mAppActivity.setTitle(R.string.doctor_messages_title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_doctor_messages, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycler()
        // These calls come after initRecycler so that the view callbacks they trigger find an
        // adapter to update.
        mPresenter.readAllMessages()
        mPresenter.loadUserProfile()
        mPresenter.initMessages()
    }

    private fun initRecycler() {
        rv_messages.setHasFixedSize(true)
        rv_messages.isNestedScrollingEnabled = false
        val layoutManager = LinearLayoutManager(activity)
        rv_messages.layoutManager = layoutManager
        val decoration = DividerItemDecoration(rv_messages.context, DividerItemDecoration.VERTICAL)
        rv_messages.addItemDecoration(decoration)
        mAdapter = DoctorMessageAdapter()
        mAdapter?.setOnItemClickListener(object : DoctorMessageAdapter.OnItemClickListener {
            override fun onLikeClick(message: DoctorMessage) {
                mPresenter.onLikeClicked(message)
            }

            override fun onItemClick(message: DoctorMessage) {
                mPresenter.onMessageItemClicked(message)
            }
        })
        rv_messages.adapter = mAdapter
    }

    override fun setMessages(messages: List<DoctorMessage>) {
        mAdapter?.setData(messages)
    }

    override fun notifyAdapterDataChanges() {
        mAdapter?.notifyDataSetChanged()
    }

    override fun setLastMessageTime(lastMessage: String) {
        tv_last_message_date.text = lastMessage
    }

    override fun initPendingDoctorView(pendingDoctor: PendingDoctorProfile) {
        tv_last_message_date.visibility = View.GONE
        pendingDoctor.name?.let { tv_doctor_name.text = it }
    }

    override fun initDoctorProfileView(doctor: DoctorProfile) {
        // The avatar loads only when both base URL and path are non-null and the fragment is
        // attached; base "img" with path "a.jpg" loads "img/a.jpg".
        doctor.photoBaseUrl?.let { doctor.photoPath?.let { path ->
            activity?.let { Glide.with(it).load(doctor.photoBaseUrl + "/" + path).centerCrop().into(iv_doctor_avatar) }
        }}
        // With only a first name the text keeps a trailing space, e.g. "Ann "; with neither name
        // it is empty.
        val nameSb = StringBuilder()
        doctor.firstName?.let { nameSb.append(it).append(" ") }
        doctor.lastName?.let { nameSb.append(it) }
        tv_doctor_name.text = nameSb
    }

    override fun showQuestionDialog(message: DoctorMessage) {
        // Stays empty when the body is null, so the dialog then shows no answers.
        var questionList = mutableListOf<String>()
        message.body?.let {
            val collectionType = object : TypeToken<ArrayList<String>>() {}.type
            // The body is read as a JSON array of strings, e.g. ["Yes","","No"] becomes Yes and No
            // once the removeAll below drops the empty entry.
            questionList = Gson().fromJson<ArrayList<String>>(it, collectionType).toMutableList()

            // Drop null and blank answers
            questionList.removeAll { question -> question.isNullOrEmpty() }
        }

        val builder = AlertDialog.Builder(activity, R.style.TriggersDialog)
        val inflater = activity?.layoutInflater
        val dialogLayout = inflater?.inflate(R.layout.dialog_doctor_question, null)
        val questionTv = dialogLayout?.findViewById<TextView>(R.id.tv_question)
        val backTv = dialogLayout?.findViewById<TextView>(R.id.tv_back)
        val answersRecycler = dialogLayout?.findViewById<RecyclerView>(R.id.rv_answers)

        with(builder) {
            setView(dialogLayout)
        }
        // Created before the listeners are set so that both the answer click and the back click
        // can dismiss it.
        val dialog = builder.create()

        message.name?.let { questionTv?.text = it }

        answersRecycler?.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(activity)
        answersRecycler?.layoutManager = layoutManager
        val decoration = DividerItemDecoration(answersRecycler?.context, DividerItemDecoration.VERTICAL)
        answersRecycler?.addItemDecoration(decoration)

        val answerAdapter = DoctorAnswerAdapter()
        answerAdapter.setData(questionList)
        answerAdapter.setOnItemClickListener(object : DoctorAnswerAdapter.OnItemClickListener {
            override fun onAnswerClick(answer: String) {
                // An answer is sent and the dialog closed; the back text only closes it without
                // sending anything.
                mPresenter.sendAnswer(message, answer)
                dialog.dismiss()
            }

        })
        answersRecycler?.adapter = answerAdapter

        backTv?.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    companion object {

        /**
         * Key under which callers must store the parcelable message list that onCreate reads.
         */
        var ARG_DOCTOR_MESSAGES = "arg_doctor_messages"

        /**
         * Builds the subclass through its public no-arg constructor by reflection. Any failure is
         * logged and null is returned, so callers must handle null. No arguments are attached
         * here.
         */
        fun <T : DoctorMessageFragmentAbs> newInstance(clazz: Class<T>): T? {
            var fragment: T? = null
            try {
                fragment = clazz.getConstructor().newInstance()
            } catch (e: Exception) {
                Timber.e("newInstance not implemented $e")
            }
            return fragment
        }
    }
}
