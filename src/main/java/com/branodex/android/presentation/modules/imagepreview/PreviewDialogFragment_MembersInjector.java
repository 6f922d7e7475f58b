/*
 * Injects the presenter into PreviewDialogFragment: injectMembers takes an ImagePreviewPresenter
 * from the provider given at construction and assigns it to the fragment's presenter field through
 * injectPresenter.
 */
package com.branodex.android.presentation.modules.imagepreview;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class PreviewDialogFragment_MembersInjector implements MembersInjector<PreviewDialogFragment> {
    private final Provider<ImagePreviewPresenter> presenterProvider;

    public PreviewDialogFragment_MembersInjector(Provider<ImagePreviewPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PreviewDialogFragment> create(
            Provider<ImagePreviewPresenter> presenterProvider) {
        return new PreviewDialogFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PreviewDialogFragment instance) {
        // One provider call per injection; the fragment gets whatever instance the provider
        // supplies at that moment, shared or new.
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.branodex.android.presentation.modules.imagepreview.PreviewDialogFragment.presenter")
    public static void injectPresenter(
            PreviewDialogFragment instance, ImagePreviewPresenter presenter) {
        // Plain field write with no check, so the field must stay visible to this package.
        instance.presenter = presenter;
    }
}
