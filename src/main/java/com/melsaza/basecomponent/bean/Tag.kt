/*
 * Pairs a conId with a status; only status can be reassigned.
 */
package com.melsaza.basecomponent.bean

data class Tag(val conId: String,
               var status: String)
