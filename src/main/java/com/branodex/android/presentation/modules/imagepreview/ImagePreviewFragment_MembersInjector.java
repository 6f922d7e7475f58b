/*
 * Injects ImagePreviewFragment with a ProgressGlideProvider: injectMembers takes one value from
 * the provider given to the constructor or create and writes it straight into the fragment's
 * progressGlideProvider field through the static setter.
 */
package com.branodex.android.presentation.modules.imagepreview;

import com.branodex.android.util.ProgressGlideProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ImagePreviewFragment_MembersInjector implements MembersInjector<ImagePreviewFragment> {
    private final Provider<ProgressGlideProvider> glideProvider;

    public ImagePreviewFragment_MembersInjector(Provider<ProgressGlideProvider> glideProvider) {
        this.glideProvider = glideProvider;
    }

    public static MembersInjector<ImagePreviewFragment> create(Provider<ProgressGlideProvider> glideProvider) {
        return new ImagePreviewFragment_MembersInjector(glideProvider);
    }

    @Override
    public void injectMembers(ImagePreviewFragment instance) {
        // The provider is queried on every injection, so a fragment injected twice gets whatever
        // the provider returns the second time.
        injectProgressGlideProvider(instance, glideProvider.get());
    }

    @InjectedFieldSignature("com.branodex.android.presentation.modules.imagepreview.ImagePreviewFragment.progressGlideProvider")
    public static void injectProgressGlideProvider(ImagePreviewFragment instance, ProgressGlideProvider progressGlideProvider) {
        instance.progressGlideProvider = progressGlideProvider;
    }
}
