package com.branodex.android.presentation.view.viewholder;

import com.branodex.android.util.ProgressGlideProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ImagePreviewViewHolder_MembersInjector implements MembersInjector<ImagePreviewViewHolder> {
    private final Provider<ProgressGlideProvider> progressGlideProvider;

    public ImagePreviewViewHolder_MembersInjector(Provider<ProgressGlideProvider> progressGlideProvider) {
        this.progressGlideProvider = progressGlideProvider;
    }

    public static MembersInjector<ImagePreviewViewHolder> create(Provider<ProgressGlideProvider> progressGlideProvider) {
        return new ImagePreviewViewHolder_MembersInjector(progressGlideProvider);
    }

    @Override
    public void injectMembers(ImagePreviewViewHolder instance) {
        injectProgressGlideProvider(instance, progressGlideProvider.get());
    }

    @InjectedFieldSignature("com.branodex.android.presentation.view.viewholder.ImagePreviewViewHolder.progressGlideProvider")
    public static void injectProgressGlideProvider(ImagePreviewViewHolder instance, ProgressGlideProvider progressGlideProvider) {
        instance.progressGlideProvider = progressGlideProvider;
    }
}
