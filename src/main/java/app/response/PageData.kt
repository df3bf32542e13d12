/*
 * One page of results: the item list plus its paging info.
 */
package app.response

data class PageData<T>(
    val list: List<T>,
    val page: PageInfo
)
