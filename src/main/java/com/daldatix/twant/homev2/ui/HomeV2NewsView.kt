package com.daldatix.twant.homev2.ui

/**
 * Top-level constant shared by every file in this package.
 */
const val singleLine=140
