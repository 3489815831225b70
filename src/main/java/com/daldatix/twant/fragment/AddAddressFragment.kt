package com.daldatix.twant.fragment

/** The add-address screen; the goods page knows it by name as a screen that returns an address. */
class AddAddressFragment : TitledFragment("Add address")
