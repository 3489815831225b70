/*
 * Lists the Koin modules for the app; it holds only the login view-model module.
 */
package com.daldatix.twant.di

import com.daldatix.twant.login.di.loginViewModelModule

val koinModule = listOf(
    loginViewModelModule,
)
