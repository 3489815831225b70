/*
 * Gives views two short feedback animations: a scale pulse and a horizontal shake.
 */
package com.daldatix.twant.dsl

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation

fun View.startScaleX(){
    val scaleXAnimator=ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 0.8f, 1.0f)
    val scaleYAnimator=ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 0.8f, 1.0f)
    scaleXAnimator.duration=200
    scaleYAnimator.duration=200
    // Both animators start together, each shrinking the view to 80% and back within 200 ms.
    scaleXAnimator.start()
    scaleYAnimator.start()
}

fun View.startShake() {
    // Slides between 15 px left and right in 50 ms; repeatCount 4 plays it five times in all.
    this.startAnimation(TranslateAnimation(-15f, 15f, 0f, 0f).let {
        it.interpolator= OvershootInterpolator()
        it.duration=50
        it.repeatCount=4
        it
    })
}
