/*
 * Package-private empty class with no fields or methods.
 */
package com.daldatix.twant.entity;

class JobContactItem {
}
