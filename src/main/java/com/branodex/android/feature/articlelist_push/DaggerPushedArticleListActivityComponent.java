package com.branodex.android.feature.articlelist_push;

import com.branodex.android.presentation.internal.di.components.ApplicationComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerPushedArticleListActivityComponent {
  private DaggerPushedArticleListActivityComponent() {
  }

  public static PushedArticleListActivityComponent.Builder builder() {
    return new PushedArticleListActivityComponentBuilder();
  }

  private static final class PushedArticleListActivityComponentBuilder implements PushedArticleListActivityComponent.Builder {
    private ApplicationComponent appComponent;

    @Override
    public PushedArticleListActivityComponentBuilder appComponent(ApplicationComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public PushedArticleListActivityComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, ApplicationComponent.class);
      return new PushedArticleListActivityComponentImpl(appComponent);
    }
  }

  private static final class PushedArticleListActivityComponentImpl implements PushedArticleListActivityComponent {
    private final PushedArticleListActivityComponentImpl pushedArticleListActivityComponentImpl = this;

    private PushedArticleListActivityComponentImpl(ApplicationComponent appComponentParam) {


    }

    @Override
    public void inject(PushedArticleListActivity activity) {
    }
  }
}
