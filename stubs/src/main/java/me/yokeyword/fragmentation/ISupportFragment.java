/*
 * Stand-in for Fragmentation's ISupportFragment (me.yokeyword.fragmentation, served by no registry):
 * a screen on the fragment stack that SupportFragment implements. Only the members the app calls.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {
    /** Called when the screen becomes visible to the user: started, shown, or uncovered by a pop. */
    void onSupportVisible();

    /** Called when the screen stops being visible: hidden, covered by a started screen, paused or popped. */
    void onSupportInvisible();

    boolean isSupportVisible();

    /** Back press, offered to the visible screen first; true when it handled it. */
    boolean onBackPressedSupport();

    /** The result that startForResult's caller gets in onFragmentResult once this screen is popped. */
    void setFragmentResult(int resultCode, Bundle bundle);

    void onFragmentResult(int requestCode, int resultCode, Bundle data);
}
