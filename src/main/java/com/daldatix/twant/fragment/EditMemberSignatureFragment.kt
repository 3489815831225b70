/*
 * Lets the member edit the signature in one EditText filled from the memberSignature argument.
 */
package com.daldatix.twant.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText

/** Edits the member's signature (my page); going back hands the edited text to the my page as memberSignature. */
class EditMemberSignatureFragment : TitledFragment("Signature") {
    /**
     * Set by content so the back handler can read what was typed.
     */
    private var editText: EditText? = null

    override fun content(inflater: LayoutInflater, parent: ViewGroup) = EditText(inflater.context).apply {
        setText(arguments?.getString("memberSignature"))
        editText = this
    }

    override fun onBackPressedSupport(): Boolean {
        // The result is set before returning false, so it is in place when normal back handling
        // closes the screen.
        setFragmentResult(Activity.RESULT_OK, Bundle().apply { putString("memberSignature", editText?.text.toString()) })
        return false
    }

    companion object {
        @JvmStatic
        fun newInstance(memberSignature: String) = EditMemberSignatureFragment().withArgs("memberSignature" to memberSignature)
    }
}
