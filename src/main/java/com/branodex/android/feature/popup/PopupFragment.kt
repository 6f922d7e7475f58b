/*
 * Shows a launch popup as a dialog fragment. onCreate injects the presenter and hands it the popup
 * id from the arguments, and onViewCreated then draws the loaded image popup. Close, back and
 * submit all go through the presenter, which calls back dismissDialog. The image is fetched with
 * Glide as an animated GIF or a bitmap, depending on an argument flag. The view binding lives only
 * between onCreateView and onDestroyView.
 */
package com.branodex.android.feature.popup

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.branodex.android.entity.Popup
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.getSource
import com.branodex.android.feature.popup.databinding.DialogPopupBinding
import com.branodex.android.presentation.fragment.PopupFragmentContract
import com.branodex.android.util.GlideApp
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class PopupFragment : PopupFragmentContract(), PopupContract.View {

    /**
     * Set by inject in onCreate; reading it before that call throws.
     */
    @Inject
    lateinit var presenter: PopupPresenter

    /**
     * Non-null only between onCreateView and onDestroyView, which is why reads go through safe
     * calls.
     */
    private var binding: DialogPopupBinding? = null

    /**
     * Read from the arguments once, on first use, and false when the arguments or the flag are
     * missing. NONE adds no locking, so the first read should happen on one thread.
     */
    private val isGifLazy: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean("arg_key_is_gif") ?: false
    }

    private fun isGif(): Boolean {
        return isGifLazy
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first because presenter is lateinit and the next two lines use it.
        DaggerPopupComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(createActivityModule())
            .build()
            .inject(this)
        add(presenter)
        // Loads the popup before the view exists, so setupView can read presenter.popup in
        // onViewCreated. A null id makes the presenter dismiss at once.
        presenter.onCreate(this, arguments?.getString("arg_key_popup_id"))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    dialog.context,
                    com.branodex.android.R.color.transparent
                )
            )
        )
        // Outside taps do nothing, so the popup closes only through its buttons or the back key
        // handled in onResume.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPopupBinding.inflate(inflater)
        return binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment no longer holds the destroyed view hierarchy.
        binding = null
    }

    private fun setupView() {
        // Only IMAGE popups are shown. Any other type, or a null popup (no id, or none found by
        // the repository), dismisses the dialog.
        when (presenter.popup?.type) {
            Popup.Type.IMAGE -> {
                // Set only when the popup has an image and the binding and its close button exist;
                // otherwise the dialog is dismissed below.
                var done = false
                presenter.popup?.image?.apply popupImage@{
                    binding?.image?.apply {
                        (layoutParams as ConstraintLayout.LayoutParams).apply {
                            // Sizes the view from the popup's image dimensions before the image
                            // arrives: for example, width 600 and height 400 give "600:400".
                            dimensionRatio = "${this@popupImage.width}:${this@popupImage.height}"
                        }
                        // A GIF loads as a GifDrawable, which has to be started to animate;
                        // anything else loads as a bitmap. Both skip the disk cache but may use
                        // the memory cache.
                        if (isGif()) {
                            GlideApp.with(context)
                                .asGif()
                                .load(this@popupImage.url)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(false)
                                .into(object : CustomTarget<GifDrawable>() {
                                    override fun onResourceReady(
                                        resource: GifDrawable,
                                        transition: Transition<in GifDrawable>?
                                    ) {
                                        setImageDrawable(resource)
                                        resource.start()
                                    }

                                    // The drawable already set on the view is left in place.
                                    override fun onLoadCleared(placeholder: Drawable?) {}
                                })
                        } else {
                            GlideApp.with(context)
                                .asBitmap()
                                .load(this@popupImage.url)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(false)
                                .into(object : CustomTarget<Bitmap>() {
                                    override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: Transition<in Bitmap>?
                                    ) {
                                        setImageBitmap(resource)
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {}
                                })
                        }
                    }
                    binding?.submitButton?.apply {
                        // Uses the popup's text unless it is null or blank, in which case the
                        // default string resource is used.
                        this.text = this@popupImage.buttonText.takeIf { !it.isNullOrBlank() }
                            ?: resources.getString(R.string.button_text)
                        // Tints the background only when the popup supplies a color. API 29 and
                        // later use BlendModeColorFilter; older versions use the PorterDuff
                        // overload.
                        this@popupImage.buttonBackgroundColor?.toAndroidColor()?.let { color ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                this.background.colorFilter =
                                    BlendModeColorFilter(color, BlendMode.SRC_ATOP)
                            } else {
                                this.background.setColorFilter(
                                    color,
                                    PorterDuff.Mode.SRC_IN
                                )
                            }
                        }
                        this@popupImage.buttonTextColor?.toAndroidColor()?.let { color ->
                            setTextColor(color)
                        }
                        setOnClickListener { onSubmitClicked(it) }
                    }
                    // setOnClickListener returns Unit, so also runs only when binding and
                    // closeButton are non-null, and that marks setup as done.
                    binding?.closeButton?.setOnClickListener { onCloseClicked(it) }
                        ?.also {
                            done = true
                        }
                }
                if (!done) {
                    dismiss()
                }
            }
            else -> dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Stretches the dialog to its parent's width and wraps its height. This is applied on
        // every resume, once the window exists.
        dialog?.window?.apply {
            attributes = attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
        // Back is consumed by returning true and routed to the presenter, so the close is logged
        // before dismissing. Other keys keep their default handling.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    presenter.onDismiss()
                    true
                }
                else -> false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onDismiss()
    }

    private fun onSubmitClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // The source comes from the arguments, falling back to Location.List, and is used for the
        // deep-link navigation.
        presenter.onSubmit(arguments?.getSource() ?: Location.List)
    }

    override fun dismissDialog() {
        dismiss()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
