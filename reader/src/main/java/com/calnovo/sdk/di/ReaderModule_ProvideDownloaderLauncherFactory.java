/*
 * Supplies a DownloaderLauncher by giving the Application from its provider to
 * ReaderModule.provideDownloaderLauncher. The Application is looked up on each get() rather than
 * in the constructor, and each call goes back to the module.
 */
package com.calnovo.sdk.di;

import android.app.Application;

import com.calnovo.sdk.presentation.download.view.service.DownloaderLauncher;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReaderModule_ProvideDownloaderLauncherFactory implements Provider<DownloaderLauncher> {
  private final ReaderModule module;

  private final Provider<Application> appProvider;

  public ReaderModule_ProvideDownloaderLauncherFactory(ReaderModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public DownloaderLauncher get() {
    return provideDownloaderLauncher(module, appProvider.get());
  }

  public static ReaderModule_ProvideDownloaderLauncherFactory create(ReaderModule module,
      Provider<Application> appProvider) {
    return new ReaderModule_ProvideDownloaderLauncherFactory(module, appProvider);
  }

  public static DownloaderLauncher provideDownloaderLauncher(ReaderModule instance, Application app) {
    // The module's result is checked for null, so a null ends in a NullPointerException instead of
    // an injected null launcher.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloaderLauncher(app));
  }
}
