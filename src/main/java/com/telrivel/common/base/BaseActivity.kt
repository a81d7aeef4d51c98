package com.telrivel.common.base

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.telrivel.common.utils.FragmentBackStack
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * Base activity without a presenter. Like BaseMvpActivity it keeps a FragmentBackStack across
 * configuration changes through a retained Retainer fragment.
 */
abstract class BaseActivity : AppCompatActivity(), AppActivity {

    /**
     * Bundle key for the title saved across recreation.
     */
    val ARG_TITLE = "arg_title"

    override var mBackstack: FragmentBackStack? = null
    override var mRetainer: FragmentBackStack.Retainer? = null
    override var mTitle: String? = null
    override var rxPermissions: RxPermissions? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this instance, so a recreated activity gets a new one.
        rxPermissions = RxPermissions(this)
        initRetainBackStack()
        // Null on first start; onResume then sets an empty title.
        mTitle = savedInstanceState?.getString(ARG_TITLE)
    }

    override fun onResume() {
        super.onResume()
        setTitle(mTitle ?: "")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The next instance restores the back stack from the retainer after recreation.
        mRetainer?.retain(mBackstack)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(ARG_TITLE, getToolbarTitle().toString())
        super.onSaveInstanceState(outState)
    }

    // Restores the back stack from a retained fragment, or creates both on first start
    private fun initRetainBackStack() {
        // Found by the same tag it is added with below; null on first start.
        mRetainer = supportFragmentManager.findFragmentByTag(FragmentBackStack.Retainer::class.java.simpleName) as FragmentBackStack.Retainer?

        if (mRetainer == null) {
            initFragmentBackStack()
            mRetainer = FragmentBackStack.Retainer.newInstance()
            // commit() runs later, so the back stack is handed to the new retainer directly below
            // rather than after a lookup.
            supportFragmentManager.beginTransaction()
                    .add(mRetainer!!, FragmentBackStack.Retainer::class.java.simpleName).commit()
            mRetainer?.retain(mBackstack)
        } else {
            mBackstack = mRetainer?.restore(supportFragmentManager)
            // A retainer that holds no back stack yields null; then a fresh one is made.
            if (mBackstack == null) {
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
        // The top fragment of the back stack also gets the result.
        mBackstack?.topFragment?.onActivityResult(requestCode, resultCode, data)
    }
}
