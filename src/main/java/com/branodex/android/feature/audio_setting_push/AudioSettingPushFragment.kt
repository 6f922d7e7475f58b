/*
 * Shows a list of audio programs with a switch on each and holds the list back while notification
 * permission is missing. View events are turned into intents by a callbackFlow and forwarded to
 * the presenter. The presenter's rows, permission state and view actions are collected while the
 * view exists and drawn into the binding. The binding lives only from onCreateView to
 * onDestroyView, while the presenter, adapter and callback outlive it and are rewired for each new
 * view. onViewCreated must set up the views before the presenter, and onResume reports the current
 * permission each time.
 */
package com.branodex.android.feature.audio_setting_push

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.entity.AudioProgram
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio.databinding.FragmentAudioSettingPushBinding
import com.branodex.android.feature.audio_setting_push.view.AudioSettingPushAdapter
import com.branodex.android.presentation.modules.BaseFragment
import com.branodex.android.util.BuildUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioSettingPushFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, which is why every use goes through a
     * null check.
     */
    private var binding: FragmentAudioSettingPushBinding? = null
    /**
     * Built once per fragment on first access. The permission value passed to the factory is read
     * at that moment, and later changes arrive only through the Resume intent.
     */
    val presenter by lazy {
        DaggerAudioSettingPushComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(createActivityModule())
            .build()
            .also { it.inject(this) }
            .factory.create(lifecycleScope, hasNotificationPermission())
    }
    /**
     * Created once and kept across view recreations. Its first access must come after callback is
     * assigned, or the lateinit read throws.
     */
    private val adapter by lazy { AudioSettingPushAdapter(requireContext(), callback) }
    /**
     * Replaced each time intents() is collected, so it always sends into the channel of the
     * current view.
     */
    private lateinit var callback: AudioSettingPushContract.Callback

    /**
     * Cold flow: each collection installs the listeners and a fresh callback, and the channel
     * closes when the collecting scope is cancelled. trySend results are ignored, so an event sent
     * after closing is dropped.
     */
    private fun intents(): Flow<AudioSettingPushContract.Intent> {
        return callbackFlow {
            callback = object : AudioSettingPushContract.Callback {
                override fun onClickProgram(programRow: AudioSettingPushContract.Row.ProgramRow) {
                    trySend(AudioSettingPushContract.Intent.ClickProgram(programRow.audioProgram.id))
                }

                override fun onClickSwitchButton(audioProgram: AudioProgram) {
                    trySend(AudioSettingPushContract.Intent.ClickSwitch(audioProgram))
                }
            }
            // The kept adapter takes this view's callback; the last view's channel closed with it.
            adapter.callback = callback

            binding?.recyclerView?.let {
                it.adapter = adapter
                it.layoutManager = LinearLayoutManager(requireContext())
            }
            binding?.errorView?.reloadButton?.setOnClickListener {
                trySend(AudioSettingPushContract.Intent.Initialize)
            }
            binding?.refreshLayout?.setOnRefreshListener {
                trySend(AudioSettingPushContract.Intent.Refresh)
            }
            binding?.notificationSettingButton?.setOnClickListener {
                trySend(AudioSettingPushContract.Intent.ClickNotificationSetting)
            }

            awaitClose {
                // This also removes the listener added in setupViews, so a reused RecyclerView
                // carries no stale listeners.
                binding?.recyclerView?.clearOnChildAttachStateChangeListeners()
                binding?.errorView?.reloadButton?.setOnClickListener(null)
                binding?.refreshLayout?.setOnRefreshListener(null)
                binding?.notificationSettingButton?.setOnClickListener(null)
            }
        }
    }

    /**
     * Below Android 13 this permission is not requested at runtime, so true is returned. With no
     * attached context it also defaults to true.
     */
    private fun hasNotificationPermission(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return true

        val context = context ?: return true
        return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    }

    private fun setupPresenter() {
        // Started before the collectors so that callback and the adapter are set up before rows
        // touch the adapter. Cancelling the view scope closes the intent channel.
        intents().onEach { presenter.sendIntent(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewLifecycleOwner.lifecycleScope.launch {
            // Tied to the view's lifecycle, so collection stops with the view; every binding
            // access stays null-safe.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    presenter.rows.collect { rows ->
                        val oldItems = adapter.items
                        // The diff runs on the IO dispatcher, and detectMoves is false, so
                        // reordered rows appear as removals and insertions.
                        val result = withContext(Dispatchers.IO) {
                            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                                override fun getOldListSize() = oldItems.size
                                override fun getNewListSize() = rows.size
                                // Rows are matched by id, so a row whose switch changed counts as
                                // the same item with changed contents.
                                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = rows[newItemPosition].id == oldItems[oldItemPosition].id
                                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = rows[newItemPosition] == oldItems[oldItemPosition]
                                // The payload is the previous row, which lets the adapter compare
                                // old and new values when binding a changed item.
                                override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): AudioSettingPushContract.Row = oldItems[oldItemPosition]
                            }, false)
                        }
                        // Runs back on the main thread once withContext returns, applying the new
                        // list and its diff together.
                        adapter.setItems(rows, result)
                    }
                }
                launch {
                    presenter.permissionGranted.collect { isGranted ->
                        binding?.let { binding ->
                            if (isGranted) {
                                binding.notificationSettingLayout.gone()
                                binding.refreshLayout.alpha = 1f
                                binding.disableView.gone()
                            } else {
                                binding.notificationSettingLayout.show()
                                binding.refreshLayout.alpha = 0.4f
                                binding.disableView.show()
                            }
                        }
                    }
                }
                launch {
                    presenter.views.collect {
                        // Read once per action, so every branch sees the same binding, or null
                        // after the view is destroyed.
                        val binding = binding
                        when (it) {
                            AudioSettingPushContract.Action.View.ShowProgress -> binding?.progressBar?.show()
                            AudioSettingPushContract.Action.View.HideProgress -> binding?.progressBar?.gone()
                            AudioSettingPushContract.Action.View.ShowErrorView -> binding?.errorView?.errorView?.show()
                            AudioSettingPushContract.Action.View.HideErrorView -> binding?.errorView?.errorView?.gone()
                            AudioSettingPushContract.Action.View.ShowErrorMessage -> Toast.makeText(context, resources.getString(R.string.message_error_loading_retry), Toast.LENGTH_SHORT).show()
                            AudioSettingPushContract.Action.View.EnableRefresh -> binding?.refreshLayout?.isEnabled = true
                            AudioSettingPushContract.Action.View.FinishRefresh -> binding?.refreshLayout?.isRefreshing = false
                        }
                    }
                }
            }
        }
    }

    private fun setupViews() {
        binding?.let { binding ->
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    // Only in staging or QA builds, and only for children that have an adapter
                    // position, is a fixed content description set.
                    if (BuildUtil.isStagingOrQa() && this@AudioSettingPushFragment.binding?.recyclerView?.getChildAdapterPosition(view) != RecyclerView.NO_POSITION) {
                        view.contentDescription = "Audio_SettingPushProgram"
                    }
                }
                override fun onChildViewDetachedFromWindow(view: View) {
                }
            })
            if (BuildUtil.isStagingOrQa()) {
                binding.toolbar.setNavigationContentDescription("backButton")
            }
            binding.toolbar.setNavigationOnClickListener(::navigateBack)
            // Pull-to-refresh starts disabled and is turned on only when the presenter emits
            // EnableRefresh.
            binding.refreshLayout.isEnabled = false
        }
    }

    private fun navigateBack(view: View) {
        activity?.onBackPressed()
    }

    ///////////////////////////////////////////////////////////////////////////
    // region LifeCycle
    ///////////////////////////////////////////////////////////////////////////
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        return FragmentAudioSettingPushBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the collectors and listeners see a null binding and skip their UI work.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Sends the permission state at each resume, so a change made in system settings while
        // away reaches the presenter.
        presenter.sendIntent(AudioSettingPushContract.Intent.Resume(hasNotificationPermission()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Must follow setupViews, since intents() attaches the adapter to the RecyclerView
        // configured there.
        setupPresenter()
    }
    // endregion

    companion object {
        fun newInstance(): AudioSettingPushFragment {
            return AudioSettingPushFragment()
        }
    }
}
