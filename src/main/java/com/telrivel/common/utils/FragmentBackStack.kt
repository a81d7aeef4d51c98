package com.telrivel.common.utils

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Stack of screens shown one at a time in the container. The bottom screen (root) is placed
 * without a back stack entry; every pushed screen adds one entry to the FragmentManager back stack,
 * named with the screen's tag, so the system back button pops it too. All state except the root tag
 * is read back from the FragmentManager, and every change is executed at once.
 */
class FragmentBackStack(private var fm: FragmentManager, private val containerId: Int) {

    /**
     * The root has no back stack entry, so its tag is the only state not readable from the
     * FragmentManager.
     */
    private var rootTag: String? = null
    /**
     * Makes every tag unique, e.g. "NoteEditFragment#3", so the same class can be on the stack
     * twice and still be found by tag.
     */
    private var nextId = 0

    /** Number of screens above the root. */
    val stackEntryCount: Int
        get() = fm.backStackEntryCount

    /** The root first and the top last. */
    val fragments: List<Fragment>
        get() = tags().mapNotNull { fm.findFragmentByTag(it) }

    /**
     * The JvmName keeps the property getter from clashing with getTopFragment() on the JVM.
     */
    val topFragment: Fragment?
        @JvmName("topFragmentValue") get() = tags().lastOrNull()?.let { fm.findFragmentByTag(it) }

    fun getTopFragment(): Fragment? = topFragment

    /** Simple class name of the top screen. */
    fun peek(): String? = topFragment?.javaClass?.simpleName

    fun push(fragment: Fragment?) {
        fragment ?: return
        val tag = newTag(fragment)
        // The change is not refused after the state is saved, but it can then be lost on restore.
        fm.beginTransaction().replace(containerId, fragment, tag).addToBackStack(tag).commitAllowingStateLoss()
        execute()
    }

    /** Removes the top screen; returns it, or null when only the root is left. */
    fun pop(): Fragment? {
        if (fm.backStackEntryCount == 0) return null
        val top = topFragment
        fm.popBackStackImmediate()
        return top
    }

    /** Puts the screen in place of the top one (of the root when nothing is pushed). */
    fun replace(screen: Fragment?) {
        screen ?: return
        if (fm.backStackEntryCount > 0) {
            // The top screen is popped and the new one pushed, so the stack depth stays the same.
            fm.popBackStackImmediate()
            push(screen)
            return
        }
        val tag = newTag(screen)
        fm.beginTransaction().replace(containerId, screen, tag).commitAllowingStateLoss()
        execute()
        // The root tag changes only after the replacement has been committed.
        rootTag = tag
    }

    fun replaceWithReturnToRoot(fragment: Fragment?) {
        fragment ?: return
        // With every pushed screen gone, replace swaps the root itself.
        clear()
        replace(fragment)
    }

    /** Pops every pushed screen, leaving the root. */
    fun clear() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry.
        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /** Pops the screens above the nearest one of the given class; does nothing if there is none. */
    fun returnTo(fragmentClass: Class<out Fragment>) {
        // Searched from the top down, so the nearest match wins.
        for (i in fm.backStackEntryCount - 1 downTo 0) {
            val name = fm.getBackStackEntryAt(i).name
            if (fragmentClass.isInstance(fm.findFragmentByTag(name))) {
                // Flag 0 pops down to the matched entry but keeps it.
                fm.popBackStackImmediate(name, 0)
                return
            }
        }
        // A matching root means popping everything pushed on it.
        if (fragmentClass.isInstance(rootTag?.let { fm.findFragmentByTag(it) })) {
            clear()
        }
    }

    /**
     * Runs the change at once, unless a screen asked for it from its own lifecycle while the
     * FragmentManager is busy: then it runs right after the current transaction.
     */
    private fun execute() {
        try {
            fm.executePendingTransactions()
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Entries without a name are skipped.
     */
    private fun tags(): List<String> =
            listOfNotNull(rootTag) + (0 until fm.backStackEntryCount).mapNotNull { fm.getBackStackEntryAt(it).name }

    private fun newTag(fragment: Fragment): String = fragment.javaClass.simpleName + "#" + nextId++

    /**
     * Headless fragment kept across activity re-creation; it holds the back stack so the new
     * activity can take it over with its own FragmentManager.
     */
    class Retainer : Fragment() {

        private var backStack: FragmentBackStack? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Retained so that the back stack outlives activity re-creation.
            retainInstance = true
        }

        fun retain(backStack: FragmentBackStack?) {
            this.backStack = backStack
        }

        fun restore(fm: FragmentManager): FragmentBackStack? {
            // The old activity's FragmentManager is gone, so the stack is moved to the new one
            // before use.
            backStack?.fm = fm
            return backStack
        }

        companion object {
            @JvmStatic
            fun newInstance(): Retainer = Retainer()
        }
    }
}
