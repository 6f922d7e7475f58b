/*
 * Base activity that sends activity results to callbacks keyed by request code, turns the toolbar
 * home button into back navigation, and gives subclasses lazily built dependency-injection
 * objects. A caller registers a listener for a request code before starting an activity for a
 * result. onActivityResult looks that listener up and uses the default handling only when there is
 * none or it returns false. Listeners stay until they are unregistered or onDestroy clears them
 * all.
 */
package com.branodex.android.presentation.modules

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.branodex.android.BranodexApplication
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.presentation.internal.di.modules.ActivityModule

open class BaseActivity : AppCompatActivity() {

    /**
     * Keyed by request code, so registering the same code again replaces the earlier listener; the
     * Boolean result means the result was handled.
     */
    private val resultListeners = HashMap<Int, (resultCode: Int, data: Intent?) -> Boolean>()

    /**
     * Resolved on first access and cast to BranodexApplication, so reading it before the activity
     * has its application fails.
     */
    protected val applicationComponent: ApplicationComponent by lazy { (this.application as BranodexApplication).applicationComponent }
    protected val activityModule: ActivityModule by lazy { ActivityModule(this) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val listener = resultListeners[requestCode]
        // A missing listener and a listener that returns false both reach super, so a result for
        // an unregistered code still gets default handling.
        if (!(listener?.invoke(resultCode, data) ?: false)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        this.resultListeners.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Going through the back dispatcher runs any registered back callbacks, the same as a
            // system back press.
            onBackPressedDispatcher.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    fun registerOnActivityResultListener(requestCode: Int, listener: (resultCode: Int, data: Intent?) -> Boolean) {
        this.resultListeners[requestCode] = listener
    }

    /**
     * ActionBar の左上に戻るボタンを表示する
     */
    fun setHomeAsUpEnabled() {
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    /**
     * DialogFragment を表示する
     * すでに `tag` の Fragment があればそれを閉じて新しいものを表示する。
     * 現状 DialogFragment の `setStyle` は考慮せず全て同じ `show` で表示する
     */
    protected fun showDialogFragment(tag: String, dialogFragment: DialogFragment) {
        // The block waits until the activity is at least started, so a dialog asked for while the
        // activity is stopped appears after the next onStart.
        lifecycleScope.launchWhenStarted {
            val transaction = supportFragmentManager.beginTransaction()
            val fragment = supportFragmentManager.findFragmentByTag(tag)
            // This is set before show because show commits this transaction, which puts the new
            // dialog on the back stack.
            transaction.addToBackStack(null)
            if (fragment != null) {
                if (fragment is DialogFragment) {
                    // An existing dialog dismisses itself in its own transaction; any other
                    // fragment under the tag is removed in this one.
                    fragment.dismiss()
                } else {
                    transaction.remove(fragment)
                }
            }

            dialogFragment.show(transaction, tag)
        }
    }

    fun unregisterOnActivityResultListener(requestCode: Int) {
        this.resultListeners.remove(requestCode)
    }
}
