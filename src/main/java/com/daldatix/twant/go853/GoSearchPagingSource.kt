/*
 * Serves one keyword's search pages to Paging. load fetches the requested page from SEARCH_PATH on
 * the IO dispatcher, parses the TwantResponse with Gson and wraps each property in an ItemSummary.
 */
package com.daldatix.twant.go853

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.daldatix.lib_net.model.GoeftInfo
import com.daldatix.lib_net.net.TwantResponse
import com.daldatix.twant.api.Api
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import cn.snailpad.easyjson.EasyJSONObject
import java.io.IOException

/**
 * The pages of the properties that match a keyword, from page 1 on, while the server's
 * pageEntity.hasMore says more follow.
 */
class GoSearchPagingSource(private val keyword: String) : PagingSource<Int, ItemSummary>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ItemSummary> {
        // The first load and every refresh come with a null key, so both start at page 1.
        val page = params.key ?: 1
        val responseStr = withContext(Dispatchers.IO) {
            Api.syncGet(SEARCH_PATH, EasyJSONObject.generate("keyword", keyword, "page", page))
        } ?: return LoadResult.Error(IOException("no answer from $SEARCH_PATH"))
        val response: TwantResponse<GoeftInfo> = Gson().fromJson(responseStr, object : TypeToken<TwantResponse<GoeftInfo>>() {}.type)
        val info = response.data
        // A non-200 code or absent data both give an Error. Its message is msg, else data's error,
        // else for example "code 500".
        if (response.code != 200 || info == null) {
            return LoadResult.Error(IOException(response.msg ?: info?.error ?: "code ${response.code}"))
        }
        // Page 1 has no previous page. Page 3 with hasMore false gives prevKey 2 and nextKey null,
        // which ends the list.
        return LoadResult.Page(
            data = info.propertyList.orEmpty().map { ItemSummary(it) },
            prevKey = if (page == 1) null else page - 1,
            nextKey = if (info.pageEntity.hasMore) page + 1 else null
        )
    }

    /**
     * With no refresh key, an invalidated list reloads from page 1 rather than near where the user
     * was.
     */
    override fun getRefreshKey(state: PagingState<Int, ItemSummary>): Int? = null

    companion object {
        const val SEARCH_PATH = "/go853/property/search"
    }
}
