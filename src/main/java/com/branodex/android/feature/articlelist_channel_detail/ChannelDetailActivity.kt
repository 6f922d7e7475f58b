/*
 * Hosts a channel article list. The activity lazily builds its dependency component, injects
 * itself when created and sets up the toolbar. It then adds a ChannelDetailArticleListFragment for
 * the id taken from the launching intent. The component is exposed through ComponentHost, and back
 * presses are passed to the current fragment before the default handling.
 */
package com.branodex.android.feature.articlelist_channel_detail

import android.os.Bundle
import com.branodex.android.feature.common.FeatureResources
import com.branodex.android.presentation.di.component.ComponentHost
import com.branodex.android.presentation.modules.BaseModuleActivity
import com.branodex.android.util.FragmentUtils
import com.branodex.android.util.IntentUtils
import com.branodex.android.util.ThreadUtils

class ChannelDetailActivity : BaseModuleActivity(), ComponentHost {
    /**
     * Created on the first read of channelDetailComponent. In the shown flow that read is the
     * inject call in onCreate, after super.onCreate.
     */
    private val channelDetailComponentLazy: Lazy<ChannelDetailComponent> =
            lazy {
                DaggerChannelDetailComponent.builder()
                        .activityModule(createActivityModule())
                        .fragmentModule(createFragmentModule())
                        .build()
            }

    override fun getComponentObject(): Any = getComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FeatureResources.layout.activity_channel_detail)
        channelDetailComponent.inject(this)
        setSupportActionBar(findViewById(FeatureResources.id.toolbar))
        setUpActionBar()

        // The id is read with 0 as the default, and the !! throws a NullPointerException if
        // IntentUtils.getLong returns null.
        ThreadUtils.post { FragmentUtils.addFragment(this, FeatureResources.id.container, ChannelDetailArticleListFragment.factory.create(IntentUtils.getLong(intent, 0)!!)) }
    }

    fun getComponent(): ChannelDetailComponent {
        return channelDetailComponent
    }

    override fun onBackPressed() {
        // A current fragment of another type throws ClassCastException here. When there is no
        // fragment the handler is skipped and super still runs.
        FragmentUtils.getCurrentFragment(this)?.let { (it as ChannelDetailArticleListFragment).handleBackPress() }
        super.onBackPressed()
    }

    val channelDetailComponent: ChannelDetailComponent
        get() = channelDetailComponentLazy.value
}
