/*
 * Hosts a category article list. The activity builds its dependency component lazily, injects
 * itself in onCreate and sets up the toolbar. It then adds a CategoryDetailArticleListFragment for
 * the id read from the launching intent. The same component is handed out through ComponentHost,
 * and back presses reach the current fragment before the default handling.
 */
package com.branodex.android.feature.articlelist_category_detail

import android.os.Bundle
import com.branodex.android.feature.common.FeatureResources
import com.branodex.android.presentation.di.component.ComponentHost
import com.branodex.android.presentation.modules.BaseModuleActivity
import com.branodex.android.util.FragmentUtils
import com.branodex.android.util.IntentUtils
import com.branodex.android.util.ThreadUtils

class CategoryDetailActivity : BaseModuleActivity(), ComponentHost {
    /**
     * Built on the first read of categoryDetailComponent. In the shown flow that read is the
     * inject call in onCreate, after super.onCreate.
     */
    private val categoryDetailComponentLazy: Lazy<CategoryDetailComponent> =
            lazy {
                DaggerCategoryDetailComponent.builder()
                        .activityModule(createActivityModule())
                        .fragmentModule(createFragmentModule())
                        .build()
            }

    override fun getComponentObject(): Any = getComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FeatureResources.layout.activity_channel_detail)
        categoryDetailComponent.inject(this)
        setSupportActionBar(findViewById(FeatureResources.id.toolbar))
        setUpActionBar()

        // The id is read with 0 as the default, and the !! throws a NullPointerException if
        // IntentUtils.getLong returns null.
        ThreadUtils.post { FragmentUtils.addFragment(this, FeatureResources.id.container, CategoryDetailArticleListFragment.factory.create(IntentUtils.getLong(intent, 0)!!)) }
    }

    fun getComponent(): CategoryDetailComponent {
        return categoryDetailComponent
    }

    override fun onBackPressed() {
        // A current fragment of any other type throws ClassCastException here. With no fragment
        // the handler is skipped and super still runs.
        FragmentUtils.getCurrentFragment(this)?.let { (it as CategoryDetailArticleListFragment).handleBackPress() }
        super.onBackPressed()
    }

    val categoryDetailComponent: CategoryDetailComponent
        get() = categoryDetailComponentLazy.value
}
