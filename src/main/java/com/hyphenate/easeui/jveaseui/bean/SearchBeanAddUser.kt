/*
 * Mutable search filter whose three nullable fields all default to empty strings.
 */
package com.hyphenate.easeui.jveaseui.bean

data class SearchBeanAddUser(

    var groupid:String?="",
    var searchname:String?="",
    var ext:String?=""

)
