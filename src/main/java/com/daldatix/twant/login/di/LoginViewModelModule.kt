/*
 * Registers with Koin one factory for each of the four login view models, each given the Android
 * application from Koin's context; a screen that resolves one through Koin gets it scoped to that
 * screen.
 */
package com.daldatix.twant.login.di

import com.daldatix.twant.login.ui.LoginViewModel
import com.daldatix.twant.login.ui.OAuthLoginBindMobileViewModel
import com.daldatix.twant.login.ui.PasswordFindViewModel
import com.daldatix.twant.login.ui.PasswordLoginViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * 登錄各頁的視圖管理者
 */
val loginViewModelModule = module {
    viewModel { LoginViewModel(androidApplication()) }
    viewModel { PasswordLoginViewModel(androidApplication()) }
    viewModel { PasswordFindViewModel(androidApplication()) }
    viewModel { OAuthLoginBindMobileViewModel(androidApplication()) }
}
