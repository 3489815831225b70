/*
 * Shows LoginFragment in fl_container and, whichever way the page is left through finish, tells
 * the rest of the app.
 */
package com.daldatix.twant.login.ui

import android.os.Bundle
import com.daldatix.twant.R
import com.daldatix.twant.activity.MainActivity
import com.daldatix.twant.constant.EBMessageType
import com.daldatix.twant.databinding.ActivityLoginBinding
import com.daldatix.twant.entity.EBMessage
import com.daldatix.twant.fragment.H5MainFragment
import com.daldatix.twant.mannager.doBlock
import com.daldatix.twant.util.User
import me.yokeyword.fragmentation.SupportActivity

/**
 * The login page (Util.showLoginFragment), holding the login screens. Leaving it tells the app the member came
 * back from it; with a member logged in, what waited for the login (afterLogin) runs; the H5 page gets its login
 * answer (or, without one, that there is none).
 */
class LoginActivity : SupportActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityLoginBinding.inflate(layoutInflater).root)
        // Only on a fresh start: after recreation the fragment manager restores the fragments, and
        // loading the root again would stack a second LoginFragment.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, LoginFragment())
        }
    }

    override fun finish() {
        super.finish()
        EBMessage.postMessage(EBMessageType.MESSAGE_TYPE_RETURN_FROM_LOGIN_PAGE, null)
        // doBlock runs only for a logged-in member; the event above and the H5 call below happen
        // either way.
        if (User.isLogin()) {
            doBlock()
        }
        // Skipped without error when MainActivity has no instance or that fragment is not found.
        MainActivity.getInstance()?.findFragment(H5MainFragment::class.java)?.onLoginComplete()
    }
}
