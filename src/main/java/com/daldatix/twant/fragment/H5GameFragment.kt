/*
 * Offers four newInstance forms storing different arguments: a url, a url with a title, a url with
 * a Bundle, or a title and content with isArticle and no url.
 */
package com.daldatix.twant.fragment

import android.os.Bundle

/** A web page in the app (links "url", "share", "download", QR codes, home floors) or an article (title, content). */
class H5GameFragment : TitledFragment("Web page") {
    companion object {
        /**
         * url may be null in the three url forms.
         */
        @JvmStatic
        fun newInstance(url: String?) = H5GameFragment().withArgs("url" to url)
        @JvmStatic
        fun newInstance(url: String?, title: String) = H5GameFragment().withArgs("url" to url, "title" to title)
        @JvmStatic
        fun newInstance(url: String?, bundle: Bundle?) = H5GameFragment().withArgs("url" to url, "bundle" to bundle)
        @JvmStatic
        fun newInstance(title: String, content: String, isArticle: Boolean) = H5GameFragment().withArgs("title" to title, "content" to content, "isArticle" to isArticle)
    }
}
