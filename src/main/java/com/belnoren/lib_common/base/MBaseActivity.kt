/*
 * Base activity that inflates its layout with data binding, then fills mViewModel and calls
 * initData and initView in that order, so both hooks can already use the binding and the view
 * model. The view model class comes from reflection on the activity's generic type, and the
 * instance comes from Koin.
 */
package com.belnoren.lib_common.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass
import me.yokeyword.fragmentation_swipeback.SwipeBackActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 基类Activity
 * @param T ViewModel泛型
 * @param M ViewBinding泛型
 */

abstract class MBaseActivity<T : ViewModel, M : ViewDataBinding> : SwipeBackActivity() {

    lateinit var mViewModel: T

    lateinit var mViewBinding: M

    abstract fun initData()

    abstract fun initView()

    abstract fun getLayoutResId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = DataBindingUtil.setContentView(this, getLayoutResId())
        initViewModel()
        initData()
        initView()
    }

    private fun initViewModel() {
        // This works only when the concrete activity's first supertype is MBaseActivity<VM, ...>
        // with VM as a concrete class; with another class in between, argument 0 belongs to that
        // class instead.
        val tType = this::class.supertypes[0] // 当前 Activity 的第一个父类型（KType）
        val tTypeArgument = tType.arguments[0].type!! // KType
        val tClazz = tTypeArgument.classifier!! as KClass<T> // KClass<T>
        mViewModel = getViewModel(tClazz)
    }
}
