package com.daldatix.twant.activity;

import android.os.Bundle;

import com.daldatix.twant.R;
import com.daldatix.twant.fragment.MainFragment;

import me.yokeyword.fragmentation.SupportActivity;

/** The launcher activity: hosts MainFragment, on which every other screen is started. */
public class MainActivity extends SupportActivity {
    private static MainActivity instance;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, MainFragment.newInstance());
        }
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
