/*
 * Stand-in for the data-binding mapper of the AspectRatioRecyclerView library (com.lyrebirdstudio.aspectratiorecyclerviewlib, served by no registry
 * that this build reads), which the app's mapper depends on: none of the library's layouts is used here, so it binds none.
 */
package com.lyrebirdstudio.aspectratiorecyclerviewlib;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
