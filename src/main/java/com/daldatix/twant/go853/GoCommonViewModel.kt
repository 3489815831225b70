/*
 * Builds a keyword's Pager with pages of 20 and remembers the newest GoSearchPagingSource, so that
 * refresh can invalidate it.
 */
package com.daldatix.twant.go853

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow

/**
 * The paged GO853 search results of a result screen.
 */
class GoCommonViewModel : ViewModel() {
    private var pagingSource: GoSearchPagingSource? = null

    /** Loads the results shown so far again, from the first page. */
    fun refresh() {
        pagingSource?.invalidate()
    }

    /**
     * Paging calls the factory again after each invalidation, so pagingSource points at the source
     * in use. Each call builds a new Pager, and cachedIn keeps the loaded pages while the
     * ViewModel lives.
     */
    fun getSearchData(keyword: String): Flow<PagingData<ItemSummary>> =
        Pager(PagingConfig(pageSize = 20)) { GoSearchPagingSource(keyword).also { pagingSource = it } }
            .flow.cachedIn(viewModelScope)
}
