/*
 * Declares UiResult as a generic class with type parameter T and no members.
 */
package com.daldatix.twant.fragment

class UiResult<T>
