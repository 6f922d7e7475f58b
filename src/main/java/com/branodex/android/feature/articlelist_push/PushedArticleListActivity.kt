/*
 * Hosts the pushed article list screen. It inflates the layout through view binding, uses its
 * toolbar as the action bar and turns on up navigation. It then puts a PushedArticleListFragment
 * into the container.
 */
package com.branodex.android.feature.articlelist_push

import android.os.Bundle
import com.branodex.android.feature.articlelist_push.databinding.ActivityPushedArticleBinding
import com.branodex.android.feature.articlelist_push.view.articlelist.PushedArticleListFragment
import com.branodex.android.presentation.modules.BaseActivity

class PushedArticleListActivity : BaseActivity() {

    private lateinit var binding: ActivityPushedArticleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to be assigned here, because the next two calls read binding.root and
        // binding.toolbar.
        binding = ActivityPushedArticleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        DaggerPushedArticleListActivityComponent.builder()
            .appComponent(applicationComponent)
            .build()

        setHomeAsUpEnabled()

        // This runs only on first creation, so after recreation the restored fragment under the
        // same tag is kept.
        if (savedInstanceState == null) {
            // replace swaps out anything already in the container, and the tag lets the fragment
            // be found again.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, PushedArticleListFragment.newInstance(), "PushedArticleListFragment")
                .commit()
        }
    }

}
