/*
 * Loads a launch popup by id, logs that it was viewed and marks it as shown, then logs a close or
 * a detail click before telling the view to dismiss. The view calls onCreate first, then onDismiss
 * or onSubmit. The submitted flag keeps a submit from also logging a close, and the deep link is
 * opened after the dismiss.
 */
package com.branodex.android.feature.popup

import com.branodex.android.domain.repository.AdjustRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.PopupsRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.entity.Popup
import com.branodex.android.entity.log.Location
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.presentation.presenter.BasePresenter
import com.branodex.client.schema.log.ClickLaunchPopupClose
import com.branodex.client.schema.log.ClickLaunchPopupDetail
import com.branodex.client.schema.log.ViewLaunchPopup
import javax.inject.Inject

class PopupPresenter @Inject constructor(
    private val popupsRepository: PopupsRepository,
    private val preferenceRepository: PreferenceRepository,
    private val navigator: ActivityScopedNavigator,
    private val kinesisRepository: KinesisRepository,
    private val adjustRepository: AdjustRepository
) : BasePresenter() {

    var popup: Popup? = null
        private set

    override val location = Location.Popup

    private lateinit var view: PopupContract.View
    /**
     * Stays true after a submit, so any later onDismiss only dismisses.
     */
    private var submitted: Boolean = false

    fun onCreate(view: PopupContract.View, id: String?) {
        this.view = view
        if (id != null) {
            // An unknown id leaves popup null without dismissing here; the fragment's setupView
            // then dismisses on the null type.
            popupsRepository.getPopup(id)?.let {
                this.popup = it
                kinesisRepository.add(ViewLaunchPopup(id, adjustRepository.getDeferredDeepLink()))
                preferenceRepository.setShownPopup(id)
            }
        } else {
            view.dismissDialog()
        }
    }

    fun onDismiss() {
        if (!submitted) kinesisRepository.add(ClickLaunchPopupClose(popup?.id ?: ""))
        view.dismissDialog()
    }

    fun onSubmit(location: Location) {
        kinesisRepository.add(ClickLaunchPopupDetail(popup?.id ?: "", popup?.image?.deepLink))
        // Must be set before onDismiss so that call skips the close log. Navigation runs only for
        // a non-empty deep link.
        submitted = true
        onDismiss()
        popup?.image?.deepLink?.takeIf { it.isNotEmpty() }?.let {
            navigator.navigateToDeepLink(it, location.value, location)
        }
    }
}
