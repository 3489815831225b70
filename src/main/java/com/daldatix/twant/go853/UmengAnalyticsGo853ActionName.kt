/*
 * Constant string identifiers for user actions: calling a mobile number, keyword search, price,
 * sale, city and property filters, and user or item detail views.
 */
package com.daldatix.twant.go853

const val GO853_CALL_MOBILE ="go853_call_mobile"
const val GO853_SEARCH_KEYWORD ="go853_search_keyword"
const val GO853_FIlTER_PRICE ="go853_filter_price"
const val GO853_FILTER_SALE ="go853_filter_sale"
const val GO853_FILTER_CITY ="go853_filter_city"
const val GO853_FILTER_PROPERTY = "go853_filter_property"
const val GO853_DETAIL_USER ="go853_detail_user"
const val GO853_DETAIL_ITEM ="go853_detail_item"
