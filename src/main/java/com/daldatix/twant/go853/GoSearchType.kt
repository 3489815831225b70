/*
 * Search type enum with a single constant, All.
 */
package com.daldatix.twant.go853

enum class  GoSearchType (){ All
}
