package com.daldatix.twant.login.ui

import android.app.Application

import com.belnoren.lib_common.base.BaseViewModel

/**
 * 用户登录界面视图管理者
 */
class PasswordLoginViewModel(application: Application) : BaseViewModel(application)
