/*
 * Opens the titled seckill list, with tariffEnable kept as a Boolean argument.
 */
package com.daldatix.twant.fragment

/** The seckill list (home floor, link "seckillList"); tariffEnable for a link whose tariffEnable is 1. */
class SecKillFragment : TitledFragment("Seckill") {
    companion object {
        @JvmStatic @JvmOverloads
        fun newInstance(tariffEnable: Boolean = false) = SecKillFragment().withArgs("tariffEnable" to tariffEnable)
    }
}
