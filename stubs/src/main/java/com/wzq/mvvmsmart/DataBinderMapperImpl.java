/*
 * Stand-in for MVVMSmart's data-binding mapper (com.wzq.mvvmsmart, served by no registry), which the app's mapper
 * depends on: none of the library's layouts is used here, so it binds none.
 */
package com.wzq.mvvmsmart;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
