/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.daldatix.twant;

public class DataBindingTriggerClass {
}
