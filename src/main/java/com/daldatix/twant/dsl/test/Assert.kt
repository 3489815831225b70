/*
 * Adds an infix-style shouldBe check for tests that compares values with JUnit assertEquals.
 */
package com.daldatix.twant.dsl.test

import junit.framework.Assert

fun Any?.shouldBe(expected: Any?) {
    Assert.assertEquals(expected, this)
}
