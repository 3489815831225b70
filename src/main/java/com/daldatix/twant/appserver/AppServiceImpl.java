/*
 * Implements AppService for the app. getInstance asks the router for the provider at PATH, and
 * getCaptureIntent saves the scan source in Hawk and builds the capture screen's intent.
 * updateMainSelectedFragment keeps MainFragment's tab bar on the visible tab.
 */
package com.daldatix.twant.appserver;

import android.content.Intent;

import com.belnoren.lib_common.base.BaseFragment;
import com.belnoren.lib_common.service.AppService;
import com.daldatix.twant.TwantApplication;
import com.daldatix.twant.fragment.MainFragment;
import com.github.elrevex.krouter.api.core.KRouter;
import com.orhanobut.hawk.Hawk;

/** The app's service, the provider at /app/app_service (registered by TwantApplication). */
public class AppServiceImpl implements AppService {
    public static final String PATH = "/app/app_service";

    /** The one instance, the router's. */
    public static AppServiceImpl getInstance() {
        try {
            // The cast assumes PATH maps to this class; reflection errors are rethrown unchecked.
            return (AppServiceImpl) KRouter.getProvider(PATH);
        } catch (IllegalAccessException | InstantiationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The QR code capture screen; it answers RequestCode.SCAN_QR_CODE with the extras result_type (1 = read)
     * and result_string. The source (a ScanQrCodeSource ordinal) is kept in Hawk "scan_qr_code_source" for
     * the code's handler.
     */
    public static Intent getCaptureIntent(int source) {
        // Saved before the intent exists, so the source is already stored when the scan result is
        // handled.
        Hawk.put("scan_qr_code_source", source);
        return new Intent(TwantApplication.get(), CaptureActivity.class);
    }

    /** A tab of MainFragment became visible: the tab bar selects its index when it shows another. */
    @Override
    public void updateMainSelectedFragment(BaseFragment fragment, int index) {
        MainFragment main = MainFragment.getInstance();
        // Skips when MainFragment is absent, when the fragment has another parent, or when the
        // index is already selected.
        if (main != null && fragment.getParentFragment() == main && main.getSelectedIndex() != index) {
            main.showHideFragment(index);
        }
    }
}
