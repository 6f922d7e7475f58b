/*
 * Shows the account-deletion screen, whose one action, the delete button, reports to the
 * UserDeleteCallback of the hosting LoginActivity through clickAgreement. The callback is looked
 * up in onCreateView and cleared in onDetach. The binding lives only between onCreateView and
 * onDestroyView, so the click does nothing if the host is not a LoginActivity or once the view is
 * gone.
 */
package com.branodex.android.feature.login.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.branodex.android.feature.login.LoginActivity
import com.branodex.android.feature.login.UserDeleteCallback
import com.branodex.android.feature.login.databinding.FragmentUserDeleteBinding

class UserDeleteFragment : Fragment() {

    private var binding: FragmentUserDeleteBinding? = null
    private var callback: UserDeleteCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUserDeleteBinding.inflate(inflater, container, false)
        // This is null under any host other than LoginActivity, which turns the delete click into
        // a no-op.
        callback = (context as? LoginActivity)?.userDeleteCallback
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDeleteButton()
    }

    private fun setupDeleteButton() {
        binding?.deleteButton?.setOnClickListener { onDeleteClick(this, it) }
    }

    private fun onDeleteClick(owner: UserDeleteFragment, view: View) {
        owner.callback?.clickAgreement()
    }

    companion object {
        const val TAG = "UserDeleteFragment"

        fun newInstance(): UserDeleteFragment {
            return UserDeleteFragment()
        }
    }
}
