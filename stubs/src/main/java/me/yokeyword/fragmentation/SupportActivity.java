/*
 * Stand-in for Fragmentation's SupportActivity (me.yokeyword.fragmentation, served by no registry): the activity that
 * holds the fragment stack. loadRootFragment puts the first screen in, start/pop work on the stack's top, and a back
 * press goes first to the visible screen (the deepest shown child first, then its parents); when none handles it, a
 * child stack with started screens pops, then the activity's stack, and with nothing left to pop the activity ends.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class SupportActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                dispatchBackPressed();
            }
        });
    }

    private void dispatchBackPressed() {
        for (Fragment f = activeFragment(getSupportFragmentManager()); f != null; f = f.getParentFragment()) {
            if (f instanceof ISupportFragment && ((ISupportFragment) f).onBackPressedSupport()) {
                return;
            }
            FragmentManager fm = f.getParentFragmentManager();
            if (fm != getSupportFragmentManager() && fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
                return;
            }
        }
        onBackPressedSupport();
    }

    /** The screen the user sees: the last shown one in fm, or the one shown inside it. */
    private static Fragment activeFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isAdded() && !f.isHidden()) {
                Fragment child = activeFragment(f.getChildFragmentManager());
                return child != null ? child : f;
            }
        }
        return null;
    }

    /** A back press no screen handled: pops the top started screen, or ends the activity when none is left. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    /** Adds the root screen (no back-stack entry) to containerId. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Fragment to = (Fragment) toFragment;
        getSupportFragmentManager().beginTransaction()
                .add(containerId, to, to.getClass().getName())
                .commitAllowingStateLoss();
    }

    /** Starts toFragment over the top screen. */
    public void start(ISupportFragment toFragment) {
        ((SupportFragment) getTopFragment()).start(toFragment);
    }

    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    /** The last screen added to the activity's stack. */
    public ISupportFragment getTopFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof ISupportFragment) {
                return (ISupportFragment) fragments.get(i);
            }
        }
        return null;
    }

    /** The screen of that class in the activity's stack, or null. */
    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }
}
