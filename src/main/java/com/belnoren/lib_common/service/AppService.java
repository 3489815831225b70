package com.belnoren.lib_common.service;

import com.belnoren.lib_common.base.BaseFragment;

/** The app's service, provided under the router path /app/app_service. */
public interface AppService {
    /** Tells the main screen that fragment, its tab at index, is the one shown. */
    void updateMainSelectedFragment(BaseFragment fragment, int index);
}
