package com.daldatix.twant.adapter

import com.daldatix.twant.entity.ShoppingZoneStoreItem

/**
 * The store list of a shopping zone (the adapter that the simple_rv_list binding sets on its list).
 */
class ShoppingStoreListAdapter(data: List<ShoppingZoneStoreItem>) : ShoppingZoneStoreListAdapter(data)
