/*
 * Holds a data value and an optional action that takes a view and that value.
 */
package com.daldatix.twant.dsl

import android.view.View

class Binder(var data:Any?, var action:((View,Any?)->Unit)?=null){
}
