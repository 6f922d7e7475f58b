package com.branodex.android.presentation.internal.di.components

import com.branodex.android.presentation.internal.di.PerActivity
import com.branodex.android.presentation.internal.di.modules.ActivityModule
import com.branodex.android.presentation.modules.categorytabs.dialog.RainRadarAreaSettingDialogFragment
import com.branodex.android.presentation.modules.imagepreview.PreviewDialogFragment
import com.branodex.android.ui.ChannelMenuWebViewActivity
import com.branodex.android.ui.NotificationHandleActivity
import com.branodex.android.ui.fatal_error.FatalErrorActivity
import dagger.Component

/**
 * Activity-scoped graph shared by the screens that need only ActivityModule and the application's
 * bindings.
 */
@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class])
interface ActivityComponent {
    fun inject(previewDialogFragment: PreviewDialogFragment)
    fun inject(rainRadarAreaSettingDialogFragment: RainRadarAreaSettingDialogFragment)
    fun inject(notificationHandleActivity: NotificationHandleActivity)
    fun inject(fatalErrorActivity: FatalErrorActivity)
    fun inject(channelMenuWebViewActivity: ChannelMenuWebViewActivity)
}
