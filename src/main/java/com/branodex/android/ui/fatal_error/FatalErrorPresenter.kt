/*
 * Wipes the user's locally held state after account deletion. It calls each injected repository's
 * clear or refresh method, resets preferences, removes WebView cookies and finally starts emptying
 * the cache directory. clearData is the only public method, and it is called from
 * FatalErrorActivity's account-deleted button.
 */
package com.branodex.android.ui.fatal_error

import android.webkit.CookieManager

import com.branodex.android.data.repository.CacheManager
import com.branodex.android.data.repository.UserDataRepository
import com.branodex.android.domain.repository.ArticleRepository
import com.branodex.android.domain.repository.ChannelContentsRepository
import com.branodex.android.domain.repository.ChannelNavigationRepository
import com.branodex.android.domain.repository.CredentialRepository
import com.branodex.android.domain.repository.DeviceInfoRepository
import com.branodex.android.domain.repository.FortuneRepository
import com.branodex.android.domain.repository.LaunchRepository
import com.branodex.android.domain.repository.PlatformLinkRepository
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.domain.repository.TabArticleRepository
import com.branodex.android.domain.repository.VideoRepository
import com.branodex.android.domain.usecase.AreaUseCase
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.safeEmptySubscribe
import com.branodex.android.extension.subscribeOnIoThread
import com.branodex.android.presentation.presenter.BasePresenter

import javax.inject.Inject

/**
 * Dagger injects every constructor dependency, and clearData uses each one.
 */
class FatalErrorPresenter @Inject constructor(
    private val launchRepository: LaunchRepository,
    private val articleRepository: ArticleRepository,
    private val userDataRepository: UserDataRepository,
    private val credentialRepository: CredentialRepository,
    private val deviceInfoRepository: DeviceInfoRepository,
    private val channelContentsRepository: ChannelContentsRepository,
    private val channelNavigationRepository: ChannelNavigationRepository,
    private val tabArticleRepository: TabArticleRepository,
    private val videoRepository: VideoRepository,
    private val platformLinkRepository: PlatformLinkRepository,
    private val preferenceRepository: PreferenceRepository,
    private val fortuneRepository: FortuneRepository,
    private val areaUseCase: AreaUseCase,
    private val cacheManager: CacheManager,
) : BasePresenter() {

    /**
     * Supplies the Location that BasePresenter requires; this screen reports Location.Unknown.
     */
    override val location: Location = Location.Unknown

    fun clearData() {
        // データ削除
        userDataRepository.refresh()
        credentialRepository.clearJwtTokenCache()
        deviceInfoRepository.clearDeviceId()
        channelContentsRepository.clearCache()
        channelNavigationRepository.clearChannelNavigationCache()
        tabArticleRepository.clearCache()
        videoRepository.clearCache()
        platformLinkRepository.clearCache()
        preferenceRepository.clear()
        // The flag is written after clear(), so that call cannot reset it within this method.
        preferenceRepository.userDeleted = true
        launchRepository.clearCache()
        articleRepository.clearCache()
        areaUseCase.clearCache()
        fortuneRepository.clearHoroscopeCache()
        fortuneRepository.clearHoroscopesCache()

        CookieManager.getInstance().let { cookieManager ->
            cookieManager.removeAllCookies(null)
            cookieManager.flush()
        }

        // The cache directory is cleared last and through a subscription rather than a blocking
        // call, so clearData returns without waiting for the deletion and the caller gets no
        // result from it.
        cacheManager.clearCacheDir().subscribeOnIoThread().autoUnsubscribe().safeEmptySubscribe()
    }
}
