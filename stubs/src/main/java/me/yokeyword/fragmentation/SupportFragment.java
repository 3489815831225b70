/*
 * Stand-in for Fragmentation's SupportFragment (me.yokeyword.fragmentation, served by no registry), on androidx's
 * FragmentManager: start() adds a screen in this fragment's container over it (hiding it) with a back-stack entry,
 * pop()/popTo() go back, startForResult() hands the started screen's result back when it is popped, and
 * loadRootFragment()/showHideFragment() host child screens such as tabs. onSupportVisible/onSupportInvisible follow
 * what the user sees: resumed, not hidden, and inside a visible parent. Only the members the app calls.
 */
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SupportFragment extends Fragment implements ISupportFragment {
    private static final String ARG_REQUEST_CODE = "fragmentation_arg_request_code";

    /** The hosting activity, set on attach (public: the app reads it from helpers outside the fragment). */
    public FragmentActivity _mActivity;

    private boolean supportVisible;
    private SupportFragment resultTarget;
    private int resultCode = Activity.RESULT_CANCELED;
    private Bundle resultData;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = requireActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && isParentSupportVisible()) {
            setSupportVisible(true);
        }
    }

    @Override
    public void onPause() {
        setSupportVisible(false);
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setSupportVisible(!hidden && isResumed() && isParentSupportVisible());
    }

    @Override
    public void onDestroy() {
        // Popped (removed, not destroyed with the activity): the screen that asked for a result gets it now.
        if (isRemoving() && resultTarget != null) {
            SupportFragment target = resultTarget;
            resultTarget = null;
            target.onFragmentResult(requireArguments().getInt(ARG_REQUEST_CODE), resultCode, resultData);
        }
        super.onDestroy();
    }

    private boolean isParentSupportVisible() {
        Fragment parent = getParentFragment();
        if (parent instanceof ISupportFragment) {
            return ((ISupportFragment) parent).isSupportVisible();
        }
        return parent == null || (parent.isResumed() && !parent.isHidden());
    }

    private void setSupportVisible(boolean visible) {
        if (supportVisible == visible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        // Child screens (e.g. the shown tab) are seen only while their parent is.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) {
                ((SupportFragment) child).setSupportVisible(visible && child.isResumed() && !child.isHidden());
            }
        }
    }

    @Override
    public boolean isSupportVisible() {
        return supportVisible;
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Starts toFragment over this one, in the same container; back (or pop) returns here. */
    public void start(ISupportFragment toFragment) {
        Fragment to = (Fragment) toFragment;
        String tag = to.getClass().getName();
        // No animations are set on this transaction, so a started screen appears at once, unlike
        // Fragmentation, which by default animates start and pop with its fragment animator.
        getParentFragmentManager().beginTransaction()
                .add(getId(), to, tag)
                .hide(this)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /** Like start; once toFragment is popped, this one's onFragmentResult gets requestCode and its result. */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        SupportFragment to = (SupportFragment) toFragment;
        Bundle args = to.getArguments();
        if (args == null) {
            args = new Bundle();
            to.setArguments(args);
        }
        args.putInt(ARG_REQUEST_CODE, requestCode);
        to.resultTarget = this;
        start(toFragment);
    }

    /** Pops this screen and starts toFragment in its place, over the screen this one covered. */
    public void startWithPop(ISupportFragment toFragment) {
        FragmentManager fm = getParentFragmentManager();
        Fragment below = null;
        for (Fragment f : fm.getFragments()) {
            if (f == this) {
                break;
            }
            if (f.getId() == getId()) {
                below = f;
            }
        }
        fm.popBackStack();
        Fragment to = (Fragment) toFragment;
        String tag = to.getClass().getName();
        FragmentTransaction transaction = fm.beginTransaction().add(getId(), to, tag);
        if (below != null) {
            transaction.hide(below);
        }
        transaction.addToBackStack(tag).commitAllowingStateLoss();
    }

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** Goes back one screen in this fragment's stack. */
    public void pop() {
        getParentFragmentManager().popBackStack();
    }

    /**
     * Goes back until the last screen of targetFragmentClass is on top (or, with includeTargetFragment, until it is
     * gone too). A root screen (loaded, not started) stays: popping to it pops every started screen.
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentManager fm = getParentFragmentManager();
        String name = targetFragmentClass.getName();
        int count = fm.getBackStackEntryCount();
        for (int i = count - 1; i >= 0; i--) {
            FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(i);
            if (name.equals(entry.getName())) {
                fm.popBackStack(entry.getId(), includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
                return;
            }
        }
        if (count > 0 && fm.findFragmentByTag(name) != null) {
            fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /** Adds a child root screen (no back-stack entry) to containerId inside this fragment. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Fragment to = (Fragment) toFragment;
        getChildFragmentManager().beginTransaction()
                .add(containerId, to, to.getClass().getName())
                .commitAllowingStateLoss();
    }

    /** Shows the child screen showFragment and hides hideFragment (every other child when it is null). */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction().show((Fragment) showFragment);
        if (hideFragment == null) {
            for (Fragment f : fm.getFragments()) {
                if (f != showFragment && f instanceof ISupportFragment) {
                    transaction.hide(f);
                }
            }
        } else if (hideFragment != showFragment) {
            transaction.hide((Fragment) hideFragment);
        }
        transaction.commitAllowingStateLoss();
    }
}
