package com.calnovo.baseapplication.di

import com.calnovo.baseapplication.issue.domain.magazineprofile.MagazineProfileInteractor
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The issue profile's domain, for the issue profile screen (EntryPointAccessors.fromApplication). */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface IssueProfileEntryPoint {
    fun magazineProfileInteractor(): MagazineProfileInteractor
}
