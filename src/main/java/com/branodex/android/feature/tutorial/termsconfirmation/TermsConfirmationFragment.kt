/*
 * A dialog fragment that asks the user to accept the terms before starting the app; it can only be
 * closed from its start button. onCreate injects the presenter and registers it with add.
 * onCreateView logs the view through the presenter and then wires the click listeners. Clicking
 * the terms or policy text lets the presenter log the click and open a web view; the presenter
 * returns the URL, which is passed to the host. The start button logs the click, dismisses the
 * dialog, then tells the host, but only when the host context implements StartButtonListener.
 */
package com.branodex.android.feature.tutorial.termsconfirmation

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.branodex.android.feature.tutorial.DaggerTutorialComponent
import com.branodex.android.feature.tutorial.R
import com.branodex.android.presentation.fragment.TermsConfirmationFragmentContract

import javax.inject.Inject

class TermsConfirmationFragment : TermsConfirmationFragmentContract() {

    @Inject
    lateinit var presenter: TermsConfirmationPresenter

    /**
     * Set in onAttach only when the host context implements the listener, and cleared in onDetach;
     * every call goes through ?. so callbacks are skipped silently when it is null.
     */
    private var startButtonListener: TermsConfirmationFragmentContract.StartButtonListener? = null

    // Consumes every key event except the back key.
    private class BackKeyListener : View.OnKeyListener {
        /**
         * Returning false for the back key leaves that key unhandled here; the dialog does not
         * close on it because isCancelable is false.
         */
        override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean = keyCode != KeyEvent.KEYCODE_BACK

        companion object {
            /**
             * The listener holds no state, so one shared instance serves every view.
             */
            val instance = BackKeyListener()
        }
    }

    private fun setupListeners(view: View) {
        view.setOnKeyListener(BackKeyListener.instance)
        view.findViewById<TextView>(R.id.termsText).setOnClickListener {
            openTermsPage()
        }
        view.findViewById<TextView>(R.id.policyInTerms).setOnClickListener {
            openPrivacyPolicy()
        }
        view.findViewById<TextView>(R.id.btnStartForFirstTime).setOnClickListener {
            onStartButtonPressed()
        }
    }

    /**
     * The click is logged before the dialog is dismissed, so the log is written even if the host
     * reacts to the callback by tearing down the screen.
     */
    private fun onStartButtonPressed() {
        presenter.onClickStartForFirstTime()
        dismissAndNotifyStart()
    }

    private fun dismissAndNotifyStart() {
        // Allowing state loss avoids the IllegalStateException a plain dismiss throws after the
        // host has saved its state; the host is notified only afterwards.
        dismissAllowingStateLoss()
        startButtonListener?.onStartButtonClick()
    }

    private fun openPrivacyPolicy() {
        // The presenter has already logged the click and opened the web view when the URL reaches
        // the host.
        startButtonListener?.onTermsClick(presenter.onClickPrivacyTextLink())
    }

    private fun openTermsPage() {
        startButtonListener?.onTermsClick(presenter.onClickTermsTextLink())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TermsConfirmationFragmentContract.StartButtonListener) startButtonListener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run here, before add(presenter) and before onCreateView, which calls the
        // presenter.
        DaggerTutorialComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(createActivityModule())
            .build()
            .inject(this)

        add(presenter)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Disabling both touch-outside and cancel leaves the start button as the only way to
        // dismiss.
        dialog.setCanceledOnTouchOutside(false)
        this.isCancelable = false

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs each time the view is created, so a recreated view logs another view event.
        presenter.onViewInstallDialog()
        val view = inflater.inflate(R.layout.dialog_terms_confirmation, container)

        setupListeners(view)
        return view
    }

    override fun onDetach() {
        // Dropping the host reference here stops the fragment from holding the context after
        // detach.
        startButtonListener = null
        super.onDetach()
    }
}
