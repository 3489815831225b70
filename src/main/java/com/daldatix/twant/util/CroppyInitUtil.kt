/*
 * Turns a File into a file-scheme Uri through Uri.fromFile.
 */
package com.daldatix.twant.util

import android.net.Uri

import java.io.File

fun File.toUri(): Uri {
    return Uri.fromFile(this)
}
