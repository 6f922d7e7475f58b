/*
 * Shows the drawer menu as a three-column grid backed by MenuListAdapter. The presenter is
 * injected in onCreate and linked to the view and MainPresenter in setUp. It then pushes rows back
 * through refreshMenu, which replaces every row, or swapItem, which replaces a single row.
 * Platform links are only requested while the adapter is empty, so a repeated setUp does not fetch
 * again. In staging or QA builds each row gets a content description built from the menu tab and
 * the row's kind as it is attached.
 */
package com.branodex.android.presentation.modules.categorytabs.drawer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.branodex.android.R
import com.branodex.android.activity.MainComponent
import com.branodex.android.activity.MainContract
import com.branodex.android.activity.MainPresenter
import com.branodex.android.extension.snakeToUpperCamelCase
import com.branodex.android.presentation.model.MenuListRow
import com.branodex.android.presentation.model.PlatformLink
import com.branodex.android.presentation.modules.BasePresenterFragment
import com.branodex.android.util.BuildUtil

import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_drawer_menu.*

/**
 * メインメニュー(Drawer)のFragment
 */
class MenuListFragment : BasePresenterFragment(), MenuListView {

    @Inject
    lateinit var presenter: MenuListPresenter

    companion object {
        fun newInstance(): MenuListFragment = MenuListFragment()
    }

    // Built on first access and needs both a non-null activity (the !! throws otherwise) and an
    // injected presenter, which acts as the adapter's callback.
    private val lazyAdapter = lazy {
        MenuListAdapter(activity!!, (presenter))
    }

    val adapter: MenuListAdapter
        get() = lazyAdapter.value

    // A non-zero item count means rows are already loaded.
    private fun fetchPlatformLinksIfEmpty() {
        // サーバから取得する必要なし
        if (adapter.itemCount != 0) return

        presenter.fetchPlatformLinks()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before add(presenter), because the lateinit presenter is read there.
        getComponent(MainComponent::class.java)?.inject(this)
        add(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_drawer_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context: Context = requireContext()
        // The adapter is passed so the layout manager can size spans from each row's view type.
        recyclerView.layoutManager = MenuListLayoutManager(context, 3, adapter)
        recyclerView.adapter = this.adapter
        // With no animator, swap and setItems redraw rows without change animations.
        recyclerView.itemAnimator = null

        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                val position = recyclerView.getChildAdapterPosition(view)
                // NO_POSITION means the view is no longer bound to an adapter position, so there
                // is no row to describe.
                if (position == RecyclerView.NO_POSITION) return

                if (BuildUtil.isStagingOrQa()) {
                    val menuLink = adapter.getItem(position)
                    // The checks run in order: search rows first, then the Deals and Horoscope
                    // platform links. Any other row uses its menuType name, lowercased with
                    // Locale.US and passed through snakeToUpperCamelCase.
                    val menuType = when {
                        menuLink.viewType == MenuListRow.VIEW_TYPE_SEARCH -> "Search"
                        menuLink.platformLink?.type == PlatformLink.Type.DEALS -> "Deals"
                        menuLink.platformLink?.type == PlatformLink.Type.HOROSCOPE -> "Horoscope"
                        else -> menuLink.menuType.toString().toLowerCase(Locale.US).snakeToUpperCamelCase()
                    }
                    view.contentDescription = "${MainContract.BottomTab.Menu}_$menuType"
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }
        })

        // Taps pass the tapped row's item to the presenter.
        adapter.onClickListener = { presenter.onClickItem(it.item) }
    }

    override fun refreshMenu(menu: List<MenuListRow>) {
        adapter.setItems(menu)
    }

    override fun swapItem(index: Int, item: MenuListRow) = adapter.swap(index, item)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setUp(mainPresenter: MainPresenter) {
        // Returns silently when the fragment is not attached. setView has to come before the fetch
        // so that the result can reach this view.
        if (!isAdded) return

        presenter.setView(this, mainPresenter)
        fetchPlatformLinksIfEmpty()
    }
}
