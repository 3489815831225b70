/*
 * Stand-in for the data-binding mapper of the AspectRatioRecyclerView library (com.lyrebirdstudio.aspectratiorecyclerviewlib, served by no registry
 * that this build reads), which the app's mapper depends on: none of the library's layouts is used here, so it binds none.
 */
package com.lyrebirdstudio.aspectratiorecyclerviewlib;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
