/*
 * Supplies a DownloaderListenerInteractor straight from ReaderModule, which takes no further
 * dependencies here. get() defers to the static provideDownloaderListenerInteractor, so both paths
 * call the module once per request.
 */
package com.calnovo.sdk.di;

import com.calnovo.sdk.domain.interactor.DownloaderListenerInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReaderModule_ProvideDownloaderListenerInteractorFactory implements Provider<DownloaderListenerInteractor> {
  private final ReaderModule module;

  public ReaderModule_ProvideDownloaderListenerInteractorFactory(ReaderModule module) {
    this.module = module;
  }

  @Override
  public DownloaderListenerInteractor get() {
    return provideDownloaderListenerInteractor(module);
  }

  public static ReaderModule_ProvideDownloaderListenerInteractorFactory create(ReaderModule module) {
    return new ReaderModule_ProvideDownloaderListenerInteractorFactory(module);
  }

  public static DownloaderListenerInteractor provideDownloaderListenerInteractor(
      ReaderModule instance) {
    // Dagger's null check: a null from the module throws a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloaderListenerInteractor());
  }
}
