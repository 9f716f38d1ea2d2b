/*
 * Bundles a page index and page size with a Searchbean filter.
 */
package com.melsaza.client.bean

data class XzfyPar(
    val indexPage: Int,
    val pageSize: Int,
    val searchbean: Searchbean
)
