/*
 * Shared constants: default side length, two shape type codes and a default radius.
 */
@file:JvmName("CircleViewKt")

package com.daldatix.twant.view.shape

const val DEFAULT_SIZE = 200

const val TYPE_ROUND = 1
const val TYPE_RECT = 2

const val DEFAULT_RADIUS = 20
