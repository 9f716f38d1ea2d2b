package com.easemob.livedemo.data.model

import java.io.Serializable

/**
 * The user a GiftBean carries; Serializable because GiftBean is.
 */
class User : Serializable
