/*
 * Builds the large image view from an image list and an index into it.
 */
package com.daldatix.twant.fragment

/** A goods detail image, large (goods page). */
class ImageFragment : TitledFragment("Image") {
    companion object {
        @JvmStatic
        fun newInstance(index: Int, images: List<String>) = ImageFragment().withArgs("index" to index, "images" to images)
    }
}
