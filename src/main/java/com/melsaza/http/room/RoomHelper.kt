/*
 * Declares RoomHelper as a singleton object that has no members.
 */
package com.melsaza.http.room

object RoomHelper
