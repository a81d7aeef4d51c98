/*
 * Base MVP activity that implements AppActivity and keeps a FragmentBackStack alive across
 * recreation. It parks the stack in a retainer fragment found by tag. On creation it injects the
 * presenter, sets up RxPermissions and restores or builds the back stack and title. The toolbar
 * title is saved on instance-state save and reapplied in onResume. On destroy the stack is handed
 * back to the retainer, and activity results are forwarded to the top fragment.
 */
package com.telrivel.common.base

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.widget.Toast

import com.hannesdorfmann.mosby3.mvp.MvpActivity
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.telrivel.common.utils.FragmentBackStack
import com.tbruyelle.rxpermissions2.RxPermissions

abstract class BaseMvpActivity<V : BaseView, P : MvpPresenter<V>> : MvpActivity<V, P>(), AppActivity {

    /**
     * Bundle key under which the toolbar title survives recreation.
     */
    val ARG_TITLE = "arg_title"

    override var mBackstack: FragmentBackStack? = null
    override var mRetainer: FragmentBackStack.Retainer? = null
    override var mTitle: String? = null
    override var rxPermissions: RxPermissions? = null

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        // Runs before super.onCreate so the subclass's injection finishes before the base
        // activity's creation logic.
        injectPresenter()
        super.onCreate(savedInstanceState, persistentState)
        rxPermissions = RxPermissions(this)
        initRetainBackStack()
        // Null on first start; onResume then falls back to an empty title.
        mTitle = savedInstanceState?.getString(ARG_TITLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectPresenter()
        super.onCreate(savedInstanceState)
        rxPermissions = RxPermissions(this)
        initRetainBackStack()
        mTitle = savedInstanceState?.getString(ARG_TITLE)
    }

    override fun onResume() {
        super.onResume()
        setTitle(mTitle ?: "")
    }

    abstract fun injectPresenter()

    override fun onDestroy() {
        super.onDestroy()
        // Hands the current stack to the retainer so the next instance can restore it in
        // initRetainBackStack.
        mRetainer?.retain(mBackstack)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(ARG_TITLE, getToolbarTitle().toString())
        super.onSaveInstanceState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        outState.putString(ARG_TITLE, getToolbarTitle().toString())
        super.onSaveInstanceState(outState, outPersistentState)
    }

    // Restores the back stack from a retained fragment, or creates both on first start
    private fun initRetainBackStack() {
        // Found by its class simple name, the same tag used when the retainer is added below.
        mRetainer = supportFragmentManager.findFragmentByTag(FragmentBackStack.Retainer::class.java.simpleName) as FragmentBackStack.Retainer?

        if (mRetainer == null) {
            // Return value is ignored; the retain call below passes whatever mBackstack holds
            // afterwards.
            initFragmentBackStack()
            mRetainer = FragmentBackStack.Retainer.newInstance()
            val transaction = supportFragmentManager.beginTransaction()
            // commit schedules the add rather than running it immediately.
            transaction.add(mRetainer!!, FragmentBackStack.Retainer::class.java.simpleName).commit()
            mRetainer?.retain(mBackstack)
        } else {
            // Rebuilds the stack against the new activity's fragment manager; a null result falls
            // back to a fresh stack.
            mBackstack = mRetainer?.restore(supportFragmentManager)
            if(mBackstack==null) {
                initFragmentBackStack()
            }
        }
    }

    override fun toast(message: Int) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun toast(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Delivers the result to the fragment on top of the back stack, if any.
        mBackstack?.topFragment?.onActivityResult(requestCode, resultCode, data)
    }
}
