/*
 * Screens built on this class live on the Fragmentation stack and share a few helpers. onAttach
 * keeps the context and runs KRouter injection, so appService can be used only from onAttach
 * onward. The other helpers start activities whose answers come back to onActivityResult, or hide
 * the keyboard before leaving the screen.
 */
package com.belnoren.lib_common.base;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;

import com.belnoren.lib_common.service.AppService;
import com.daldatix.twant.constant.RequestCode;
import com.daldatix.twant.kotlin.extension.WidgetKtKt;
import com.github.elrevex.krouter.api.core.KRouter;

import me.yokeyword.fragmentation.SupportFragment;

/** The base of the app's screens: a screen on the fragment stack, with the helpers every screen uses. */
public class BaseFragment extends SupportFragment {
    /**
     * The context from the latest onAttach; it is null before the first attach.
     */
    protected Context _mContext;

    /** The app's service, set by this class's KRouter injector. */
    public AppService appService;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mContext = context;
        try {
            // Injection failures are reflection errors. Rethrowing them unchecked stops the attach
            // rather than leaving appService null.
            KRouter.inject(this);
        } catch (IllegalAccessException | java.lang.InstantiationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the QR code capture screen (AppService's capture intent); its answer comes to onActivityResult. */
    public void startCaptureActivity(Intent intent) {
        // The request code is the constant's ordinal, so reordering RequestCode changes the code
        // that onActivityResult must match.
        startActivityForResult(intent, RequestCode.SCAN_QR_CODE.ordinal());
    }

    /** Hides the soft keyboard if this screen's window shows it. */
    public void hideSoftInput() {
        View view = getView();
        // getView is null before onCreateView and after the view is destroyed; then nothing
        // happens.
        if (view != null) {
            WidgetKtKt.hideKeyboard(view);
        }
    }

    /** Hides the soft keyboard and goes back one screen. */
    public void hideSoftInputPop() {
        hideSoftInput();
        // The keyboard is hidden first, while this screen's view still exists to take it from.
        pop();
    }

    /** Lets the user pick an image from the system album; the pick arrives in onActivityResult as data.getData(). */
    public void openSystemAlbumIntent(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, requestCode);
    }
}
