/*
 * Helpers that return a ViewModel from ViewModelProvider, scoped to an activity or a fragment. The
 * owner's store caches the instance, so repeated calls with the same class return the same object
 * while the owner lives. The overloads that take an application use AndroidViewModelFactory so
 * AndroidViewModel subclasses receive it. A null cls throws NullPointerException at the !!
 * assertion.
 */
package com.belnoren.lib_common.base

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 创建ViewModel的工厂类
 */

object ViewModelFactory {

    fun <T : ViewModel> createViewModel(activity: FragmentActivity, cls: Class<T>?): T {
        // The default factory, so T needs a constructor the provider can call without arguments.
        val provider = ViewModelProvider(activity)
        return provider.get(cls!!)
    }

    fun <T : ViewModel> createViewModel(fragment: Fragment, cls: Class<T>?): T {
        val provider = ViewModelProvider(fragment)
        return provider.get(cls!!)
    }

    fun <T : ViewModel> createViewModel(
        activity: FragmentActivity, application: Application,
        cls: Class<T>?
    ): T {
        // getInstance returns one shared factory for the application, so every overload that takes
        // an application builds its view models the same way.
        val provider = ViewModelProvider(
            activity,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        )
        return provider.get(cls!!)
    }

    fun <T : ViewModel> createViewModel(
        fragment: Fragment, application: Application,
        cls: Class<T>?
    ): T {
        val provider = ViewModelProvider(
            fragment,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        )
        return provider.get(cls!!)
    }

    /**
     * The name is used as the key, so each name gets its own view model instance.
     */
    fun <T : ViewModel> createViewModel(
        activity: FragmentActivity, application: Application,
        name: String, cls: Class<T>?
    ): T {
        val provider = ViewModelProvider(
            activity,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        )
        return provider.get(name, cls!!)
    }
}
