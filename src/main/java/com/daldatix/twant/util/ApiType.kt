/*
 * Names the request method, with one constant per HTTP verb.
 */
package com.daldatix.twant.util

enum class ApiType {
    Post,
    Get,
    Put,
    Delete
}
