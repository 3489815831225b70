/*
 * Declares a one-constant enum naming actions taken from the home screen.
 */
package com.daldatix.twant.homev2

enum class UmengHomeActionName {
  link // 内部链接
}
