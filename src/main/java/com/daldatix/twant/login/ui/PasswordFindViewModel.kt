package com.daldatix.twant.login.ui

import android.app.Application

import com.belnoren.lib_common.base.BaseViewModel

/**
 * 忘记密码界面视图管理者
 */
class PasswordFindViewModel(application: Application) : BaseViewModel(application){
}
