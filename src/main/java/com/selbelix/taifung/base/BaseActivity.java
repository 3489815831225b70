/*
 * Base for the SDK's screens, adding a network-change prompt, loading and error dialogs and a
 * custom on-screen keyboard to RootActivity's startup hooks. onCreate registers the activity with
 * SdkManager and a connectivity receiver, and onDestroy undoes both. The static sNetWorkType is
 * shared by all instances, so each type change prompts once, in the activity SdkManager reports as
 * top. The keyboard helper is fetched in showKeyboardView, bound to one EditText, and dropped in
 * onStop.
 */
package com.selbelix.taifung.base;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbelix.taifung.R;
import com.selbelix.taifung.util.KeyboardViewUtil;
import com.selbelix.taifung.util.NetWorkUtil;
import com.selbelix.taifung.util.SdkManager;
import com.selbelix.taifung.util.TaifungLog;
import com.selbelix.taifung.view.LoadingDialog;

public abstract class BaseActivity extends RootActivity implements View.OnClickListener {
    /**
     * Last network type seen by any BaseActivity; reset from NetWorkUtil in each onCreate and
     * compared in showNetworkDialog(int) to decide whether to prompt.
     */
    protected static int sNetWorkType;
    protected KeyboardViewUtil mKeyboardViewUtil;
    private LoadingDialog mLoadingDialog;
    /**
     * Kept so the four-argument showNetworkDialog can refuse to open a second network dialog while
     * one is showing.
     */
    private AlertDialog mAlertDialog;
    private BroadcastReceiver myNetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the top activity reacts, so with several SDK screens registered a connectivity
            // change yields one dialog, not one per screen.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) && SdkManager.isTopActivity(BaseActivity.this)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetInfo == null) {
                    showNetworkDialog(NetWorkUtil.TYPE_NONE);
                } else {
                    int type = activeNetInfo.getType();
                    showNetworkDialog(type);
                }
            }

        }
    };

    public void hideKeyboardView() {
        if (mKeyboardViewUtil != null) {
            mKeyboardViewUtil.hideKeyboard();
        }
    }

    public void hideLoadingDialog() {
        // The reference is cleared after dismissing, so the next showLoadingDialog builds a fresh
        // dialog.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs RootActivity's initData, initView and loadData first, so those hooks
        // run before SdkManager.add and before the receiver is registered.
        super.onCreate(savedInstanceState);
        SdkManager.add(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Baseline for showNetworkDialog(int): a broadcast reporting this same type is ignored.
        sNetWorkType = NetWorkUtil.checkNetworkType(this);
        IntentFilter intent = new IntentFilter();
        intent.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(myNetReceiver, intent);
    }

    @Override
    protected void onDestroy() {
        if (myNetReceiver != null) {
            unregisterReceiver(myNetReceiver);
        }
        // Closes a loading dialog left open so its window does not outlive the activity.
        hideLoadingDialog();
        super.onDestroy();
        SdkManager.remove(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // While the custom keyboard is up, back only hides it and super is not called, so
                // the activity stays open.
                if (mKeyboardViewUtil != null && mKeyboardViewUtil.isShow()) {
                    hideKeyboardView();
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideKeyboardView();
        // Dropping the reference means the next showKeyboardView fetches a fresh helper through
        // getInstance.
        if (mKeyboardViewUtil != null) {
            mKeyboardViewUtil.clearKeyboard();
            mKeyboardViewUtil = null;
        }
    }

    /**
     * Builds a new dialog on every call from R.layout.dialog_error; close and confirm both only
     * dismiss it, and no field keeps it.
     */
    public void showErrorDialog(String title, String errMsg) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_error, null, false);
        ImageView btn_dialog_close = view.findViewById(R.id.btn_dialog_close);
        Button btn_dialog_confirm = view.findViewById(R.id.btn_dialog_confirm);
        TextView tv_dialog_title = view.findViewById(R.id.text_dialog_title);
        TextView tv_dialog_msg = view.findViewById(R.id.text_dialog_message);

        final AlertDialog ad = new AlertDialog.Builder(this).create();
        tv_dialog_title.setText(title);
        tv_dialog_msg.setText(errMsg);
        btn_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        btn_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        ad.setView(view);
        // A finishing activity's window is going away, so in that case the dialog is built but
        // never shown.
        if (!isFinishing()) {
            ad.show();
        }
    }

    /**
     * 展示键盘
     */
    public void showKeyboardView(final EditText editText, int keyboardType) {
        showKeyboardView(editText, keyboardType, false);
    }

    /**
     * 展示键盘
     */
    public void showKeyboardView(final EditText editText, int keyboardType, boolean foregroundFlag) {
        // Hides the system soft keyboard so it does not cover the custom one; getCurrentFocus()
        // can be null, which the catch absorbs.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mKeyboardViewUtil = KeyboardViewUtil.getInstance(this, keyboardType);
        // The EditText is keyed by its view id as text, e.g. id 42 becomes tag "42"; textChange
        // parses it back to compare.
        String edTag = String.valueOf(editText.getId());
        mKeyboardViewUtil.setCurrentEdit(edTag, foregroundFlag);
        // Setup runs only when the target field differs from the helper's current one or the
        // keyboard is hidden; otherwise the showing keyboard is left as is.
        if (!TextUtils.equals(mKeyboardViewUtil.getCurrentEditId(), edTag) || !mKeyboardViewUtil.isShow()) {
            TaifungLog.d("初始化键盘");
            String editClick = editText.getText().toString();
            mKeyboardViewUtil.setCurrentNewEdit(edTag, editClick);
            editText.requestFocus();
            editText.setBackground(null);
            mKeyboardViewUtil.setmKeyboardViewTextChange(new KeyboardViewUtil.KeyboardViewTextChange() {
                @Override
                public void textChange(String tag, String text) {
                    // Integer.parseInt relies on the tag being the numeric id set above; updates
                    // tagged for another field are ignored.
                    int editTextId = Integer.parseInt(tag);
                    if (editTextId == editText.getId()) {
                        editText.setText(text);
                        editText.setSelection(text.length());
                    }
                }
            });
            mKeyboardViewUtil.setCurrentKeyboard(keyboardType);
            mKeyboardViewUtil.showKeyboard();
        }

    }

    public void showLoadingDialog() {
        // No new dialog is built once the activity is finishing, but an existing hidden one is
        // still shown below.
        if (!isFinishing() && mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, R.style.LodingDialog);
        }
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void showNetworkDialog(final int type) {
        // The shared type is updated before prompting, so e.g. TYPE_WIFI (1) to TYPE_MOBILE (0)
        // prompts once and a second TYPE_MOBILE broadcast does not.
        if (sNetWorkType != type) {
            sNetWorkType = type;
            showNetworkDialog(getString(R.string.common_tips), getString(R.string.common_network_change),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    public void showNetworkDialog(String title, String msg, DialogInterface.OnClickListener cancelClickListener, DialogInterface.OnClickListener confirmClickListener) {
        // Returns without replacing a dialog already showing, so this activity has at most one
        // network dialog on screen.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            return;
        }
        mAlertDialog = new AlertDialog.Builder(this).create();
        mAlertDialog.setTitle(title);
        mAlertDialog.setMessage(msg);
        // Neither outside touches nor the back key close it; a button must be pressed.
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        mAlertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.common_cancel), cancelClickListener);
        mAlertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.common_confirm), confirmClickListener);
        mAlertDialog.show();
    }

}
