/*
 * Supplies a FileSystemRepository built by ReaderModule.provideFileSystemRepository from the
 * Application. The constructor keeps only the module and the Application provider. The provider is
 * called inside get(), so each request fetches the Application and calls the module anew.
 */
package com.calnovo.sdk.di;

import android.app.Application;

import com.calnovo.sdk.domain.repository.FileSystemRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReaderModule_ProvideFileSystemRepositoryFactory implements Provider<FileSystemRepository> {
  private final ReaderModule module;

  private final Provider<Application> applicationProvider;

  public ReaderModule_ProvideFileSystemRepositoryFactory(ReaderModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FileSystemRepository get() {
    return provideFileSystemRepository(module, applicationProvider.get());
  }

  public static ReaderModule_ProvideFileSystemRepositoryFactory create(ReaderModule module,
      Provider<Application> applicationProvider) {
    return new ReaderModule_ProvideFileSystemRepositoryFactory(module, applicationProvider);
  }

  public static FileSystemRepository provideFileSystemRepository(ReaderModule instance,
      Application application) {
    // The result passes through Dagger's null check, so a module that returns null causes a
    // NullPointerException here rather than a null dependency later.
    return Preconditions.checkNotNullFromProvides(instance.provideFileSystemRepository(application));
  }
}
