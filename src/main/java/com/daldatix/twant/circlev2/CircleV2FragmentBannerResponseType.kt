/*
 * Subclasses Gson's TypeToken so the full TwantResponse<CircleV2BannerInfo> type survives erasure
 * and can drive JSON parsing.
 */
package com.daldatix.twant.circlev2

import com.daldatix.lib_net.model.CircleV2BannerInfo
import com.daldatix.lib_net.net.TwantResponse
import com.google.gson.reflect.TypeToken

private class CircleV2FragmentBannerResponseType:TypeToken<TwantResponse<CircleV2BannerInfo>>(){
}
