package com.belnoren.lib_common;

/** This module's data-binding mapper, which the app's mapper depends on: the module has no bound layouts. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
