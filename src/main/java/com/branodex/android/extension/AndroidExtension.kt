/*
 * Activity helpers for finding and replacing fragments by tag; both use the same default tag, so a
 * fragment placed by replaceFragment without a tag is found by getFragment without one.
 */
package com.branodex.android.extension

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun AppCompatActivity.getFragment(tag: String = "defaultFragment") = supportFragmentManager.findFragmentByTag(tag)

/**
 * FragmentManagerの [androidx.fragment.app.FragmentTransaction.replace]
 * の記毎量を減らすことができる。
 *
 * ex:
 *   supportFragmentManager
 *           .beginTransaction()
 *           .replace(R.id.overlay_fragment_container, HogeFragment(), "HOGE_FRAGMENT")
 *           .commit()
 * ↓
 *   replaceFragment(R.id.overlay_fragment_container, HogeFragment(), "HOGE_FRAGMENT")
 */
fun AppCompatActivity.replaceFragment(containerId: Int, fragment: Fragment, tag: String = "defaultFragment") {
    // commit() is asynchronous, so getFragment can return null until the transaction has run.
    supportFragmentManager
        .beginTransaction()
        .replace(containerId, fragment, tag)
        .commit()
}
