/*
 * Click listener whose onClick does nothing; initDataClickHistory always returns this one shared
 * instance.
 */
package com.daldatix.twant.circlev2

import android.view.View

private object CircleV2FragmentNoOpClick : View.OnClickListener{
  override fun onClick(v: View?) { }
}

internal fun initDataClickHistory(): View.OnClickListener = CircleV2FragmentNoOpClick
