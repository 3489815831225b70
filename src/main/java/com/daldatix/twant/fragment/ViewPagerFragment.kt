/*
 * Opens the titled image screen, with images kept as a list of text and arg2 as a Boolean.
 */
package com.daldatix.twant.fragment

/** Images one after another, large (goods gallery, refund pictures); start is the one shown first. */
class ViewPagerFragment : TitledFragment("Images") {
    @JvmField
    var start = 0

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies start, which is set on the field after newInstance, into the arguments before
        // onCreateView lists them.
        withArgs("start" to start)
    }

    companion object {
        @JvmStatic
        fun newInstance(images: List<String>?, arg2: Boolean) = ViewPagerFragment().withArgs("images" to images, "arg2" to arg2)
    }
}
