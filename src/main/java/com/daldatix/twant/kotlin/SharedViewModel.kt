/*
 * Empty ViewModel that declares no state or members of its own.
 */
package com.daldatix.twant.kotlin

import androidx.lifecycle.ViewModel

class SharedViewModel : ViewModel() {

}
