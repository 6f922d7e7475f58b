/*
 * Creates PlatformLinkViewMapper instances: create always returns the one static INSTANCE of this
 * factory, while get, provideInstance and newPlatformLinkViewMapper each construct a new mapper.
 */
package com.branodex.android.presentation.model.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlatformLinkViewMapper_Factory implements Factory<PlatformLinkViewMapper> {
  private static final PlatformLinkViewMapper_Factory INSTANCE = new PlatformLinkViewMapper_Factory();

  @Override
  public PlatformLinkViewMapper get() {
    return provideInstance();
  }

  public static PlatformLinkViewMapper_Factory create() {
    return INSTANCE;
  }

  public static PlatformLinkViewMapper provideInstance() {
    return new PlatformLinkViewMapper();
  }

  public static PlatformLinkViewMapper newPlatformLinkViewMapper() {
    return new PlatformLinkViewMapper();
  }
}
