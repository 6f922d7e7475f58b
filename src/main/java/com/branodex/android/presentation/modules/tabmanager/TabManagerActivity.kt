/*
 * Shows a pager of tab-manager pages behind a tab strip and is opened through createIntent with
 * the page to select. onCreate inflates the layout, sets up the toolbar, injects itself from a
 * lazily built component, then binds the pager and selects the requested page. Through
 * ComponentHost, the same component is handed out to whoever asks for it. Back presses reach the
 * presenter before the default handling runs.
 */
package com.branodex.android.presentation.modules.tabmanager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import androidx.viewpager.widget.ViewPager
import com.branodex.android.R
import com.branodex.android.presentation.injection.dagger.ComponentHost
import com.branodex.android.presentation.modules.BasePresenterActivity

class TabManagerActivity : BasePresenterActivity<TabManagerPresenter>(), ComponentHost<TabManagerComponent> {

    val adapter: TabManagerPagerAdapter by lazy {
        TabManagerPagerAdapter(this, supportFragmentManager)
    }

    /**
     * Built once on first access from the app and data components, so injection and getComponent
     * both share this single instance.
     */
    val tabManagerComponent by lazy {
        DaggerTabManagerComponent.builder()
            .appComponent(appComponent())
            .dataComponent(dataComponent())
            .build()
    }

    companion object {
        // Intent extra key holding the ordinal of the initially selected page
        private var PAGE_EXTRA_KEY = "page"

        fun getPageKey(): String {
            return PAGE_EXTRA_KEY
        }

        /**
         * The page is stored as its enum ordinal and read back as the pager's current item index,
         * so a page with ordinal 1 opens the second position.
         */
        fun createIntent(context: Context, page: TabManagerPagerAdapter.Page): Intent {
            val intent = Intent(context, TabManagerActivity::class.java)
            intent.putExtra(getPageKey(), page.ordinal)
            return intent
        }
    }

    override fun getComponent(): TabManagerComponent {
        return tabManagerComponent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tab_manager)
        setSupportActionBar(findViewById(R.id.toolbar))
        setupToolbar()
        tabManagerComponent.inject(this)
        setupViewPager()
    }

    private fun setupViewPager() {
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(findViewById(R.id.viewPager))
        // Without the extra this falls back to 0, the first page.
        findViewById<ViewPager>(R.id.viewPager).currentItem = intent.getIntExtra(getPageKey(), 0)
    }

    override fun onBackPressed() {
        presenter().onBackPressed()
        super.onBackPressed()
    }
}
