/*
 * Supplies CoroutineDispatchers from ReaderModule with no other dependencies. Both get() and the
 * static provideCoroutineDispatchers call the module on every request, so nothing is cached in
 * this class.
 */
package com.calnovo.sdk.di;

import coroutines.CoroutineDispatchers;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReaderModule_ProvideCoroutineDispatchersFactory implements Provider<CoroutineDispatchers> {
  private final ReaderModule module;

  public ReaderModule_ProvideCoroutineDispatchersFactory(ReaderModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatchers get() {
    return provideCoroutineDispatchers(module);
  }

  public static ReaderModule_ProvideCoroutineDispatchersFactory create(ReaderModule module) {
    return new ReaderModule_ProvideCoroutineDispatchersFactory(module);
  }

  public static CoroutineDispatchers provideCoroutineDispatchers(ReaderModule instance) {
    // Rejects a null from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCoroutineDispatchers());
  }
}
