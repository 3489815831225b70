package com.daldatix.twant.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belnoren.lib_common.base.BaseFragment;
import com.daldatix.twant.R;
import com.daldatix.twant.appserver.AppServiceImpl;
import com.daldatix.twant.circlev2.CircleV2Fragment;
import com.daldatix.twant.constant.RequestCode;
import com.daldatix.twant.homev2.ui.HomeV2Fragment;
import com.daldatix.twant.mannager.QrCodeHandleManageKt;

import me.yokeyword.fragmentation.ISupportFragment;

/** The app's shell: five tabs (0 home, 1 messages, 2 circle, 3 cart, 4 my) behind a bottom tab bar. */
public class MainFragment extends BaseFragment {
    public static final int TAB_COUNT = 5;
    private static final int[] TAB_BUTTONS = {R.id.btn_tab_home, R.id.btn_tab_message, R.id.btn_tab_circle, R.id.btn_tab_cart, R.id.btn_tab_my};
    private static MainFragment instance;

    private final ISupportFragment[] tabs = new ISupportFragment[TAB_COUNT];
    private View[] tabButtons;
    private int selectedIndex = -1;

    public static MainFragment getInstance() {
        return instance;
    }

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        instance = this;
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        tabButtons = new View[TAB_COUNT];
        for (int i = 0; i < TAB_COUNT; i++) {
            final int index = i;
            tabButtons[i] = view.findViewById(TAB_BUTTONS[i]);
            tabButtons[i].setOnClickListener(v -> showHideFragment(index));
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            showHideFragment(0);
            return;
        }
        // Rebuilt (a rotation, a restored process): the fragment manager has restored the tabs; they are taken back.
        for (int i = 0; i < TAB_COUNT; i++) {
            tabs[i] = (ISupportFragment) getChildFragmentManager().getFragment(savedInstanceState, "tab" + i);
        }
        showHideFragment(savedInstanceState.getInt("selectedIndex"));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selectedIndex", selectedIndex);
        for (int i = 0; i < TAB_COUNT; i++) {
            if (tabs[i] != null) {
                getChildFragmentManager().putFragment(outState, "tab" + i, (Fragment) tabs[i]);
            }
        }
    }

    /** Shows the tab at index (creating its fragment the first time) and hides the one shown before. */
    public void showHideFragment(int index) {
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            loadRootFragment(R.id.fl_tab_container, tabs[index]);
        }
        showHideFragment(tabs[index], selectedIndex >= 0 ? tabs[selectedIndex] : null);
        for (int i = 0; i < TAB_COUNT; i++) {
            tabButtons[i].setSelected(i == index);
        }
        selectedIndex = index;
    }

    /** The home tab's scan button: the capture screen, whose result comes back to the scanning source. */
    public void startScanQrCodeActivity(int source) {
        startCaptureActivity(AppServiceImpl.getCaptureIntent(source));
    }

    /** The code read by the capture screen goes to the QR code handler (with the source kept by getCaptureIntent). */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCode.SCAN_QR_CODE.ordinal()) {
            QrCodeHandleManageKt.handleQRCodeResult(_mActivity, data);
        }
    }

    /** The "my" tab shows the member's rewards: after a lottery it loads them again. */
    public void refreshMyRewardStatus() {
        if (tabs[4] instanceof MyV2Fragment && ((MyV2Fragment) tabs[4]).getView() != null) {
            ((MyV2Fragment) tabs[4]).loadData();
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** The fragment of each tab; each is joined by the part of the app that brings it in. */
    private ISupportFragment createTab(int index) {
        switch (index) {
            case 0: return HomeV2Fragment.newInstance();
            case 1: return MessageFragment.newInstance(false, false, false);
            case 2: return CircleV2Fragment.Companion.newInstance(false, null);
            case 3: return CartFragment.newInstance(false);
            default: return MyV2Fragment.newInstance();
        }
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
