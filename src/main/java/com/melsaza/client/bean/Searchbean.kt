/*
 * Holds the applyphone search value nested inside XzfyPar's searchbean field.
 */
package com.melsaza.client.bean

data class Searchbean(
    val applyphone: String
)
