/*
 * A named TypeToken subclass that gives Gson the type TwantResponse<CategoryListV2Info>.
 */
package com.daldatix.twant.circlev2

import com.daldatix.lib_net.model.CategoryListV2Info
import com.daldatix.lib_net.net.TwantResponse
import com.google.gson.reflect.TypeToken

class CategoryDataTypeToken : TypeToken<TwantResponse<CategoryListV2Info>>() {
}
