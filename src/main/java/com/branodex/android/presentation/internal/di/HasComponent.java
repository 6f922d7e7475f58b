package com.branodex.android.presentation.internal.di;

/**
 * Implemented by the objects that own a Dagger component (the application, activities), so that
 * the fragments and services they host can reach it.
 */
public interface HasComponent<C> {
    C getComponent();
}
