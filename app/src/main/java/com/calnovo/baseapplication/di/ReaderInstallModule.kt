package com.calnovo.baseapplication.di

import com.calnovo.sdk.di.ReaderModule
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Installs the reader SDK's ReaderModule (compiled without Hilt's processor) in the app's graph. */
@Module(includes = [ReaderModule::class])
@InstallIn(SingletonComponent::class)
interface ReaderInstallModule
