package com.daldatix.twant.dsl

/**
 * The same as value.dp, for callers that write it as a call (a file of its own: Int.dp's getter is getDp(int) too).
 */
fun getDp(value: Int): Int = value.dp
