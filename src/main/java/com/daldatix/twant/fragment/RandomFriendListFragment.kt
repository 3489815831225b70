package com.daldatix.twant.fragment

/** Members nearby (home shortcuts and member floor). */
class RandomFriendListFragment : TitledFragment("City friends")
