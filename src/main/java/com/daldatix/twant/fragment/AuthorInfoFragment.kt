/*
 * Opens an author's page keyed only by memberName, stored as the one argument.
 */
package com.daldatix.twant.fragment

/** A post author's page (link "wantAuthorInfo"). */
class AuthorInfoFragment : TitledFragment("Author") {
    companion object {
        @JvmStatic
        fun newInstance(memberName: String) = AuthorInfoFragment().withArgs("memberName" to memberName)
    }
}
