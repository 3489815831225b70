package com.daldatix.ft_login;

/** The login module's data-binding mapper, which the app's mapper depends on: its bound layouts are the app's. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
