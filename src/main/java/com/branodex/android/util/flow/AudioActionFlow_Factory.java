/*
 * Dagger-generated factory that builds AudioActionFlow with its no-argument constructor and shares
 * one factory instance through a lazily loaded holder class.
 */
package com.branodex.android.util.flow;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudioActionFlow_Factory implements Factory<AudioActionFlow> {
  @Override
  public AudioActionFlow get() {
    // get() itself makes a new flow on each call; the singleton scope is kept by the component.
    return newInstance();
  }

  public static AudioActionFlow_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static AudioActionFlow newInstance() {
    return new AudioActionFlow();
  }

  // The holder is loaded only on the first create() call, so the factory is built then, once.
  private static final class SingletonHolder {
    private static final AudioActionFlow_Factory INSTANCE = new AudioActionFlow_Factory();
  }
}
