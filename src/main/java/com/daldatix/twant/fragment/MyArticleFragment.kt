/*
 * Builds the member's article list; newInstance takes and stores no arguments.
 */
package com.daldatix.twant.fragment

/** The member's articles (more menu). */
class MyArticleFragment : TitledFragment("My articles") {
    companion object {
        @JvmStatic
        fun newInstance() = MyArticleFragment()
    }
}
