/*
 * Abstract Activity base that fixes the startup order for subclasses: initData, then initView with
 * the saved state, then mContext and apiAction are set, then loadData.
 */
package com.selbelix.taifung.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.selbelix.taifung.action.ApiAction;
import com.selbelix.taifung.action.ApiActionImpl;

public abstract class RootActivity extends Activity {
    public ApiAction apiAction;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView(savedInstanceState);
        // Both fields are assigned only after initData and initView return, so those hooks see
        // them as null; loadData is the first hook that can use them.
        mContext = this;
        apiAction = new ApiActionImpl(this);
        loadData();
    }

    public abstract void initData();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void loadData();

    public void showToast(int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
