/*
 * Holds an enterprise's icon, name and unread text; showUnReadLayout defaults to true.
 */
package com.melsaza.lawyerclient.bean.enterprise

class EnterpriseBean(
    val icon: Int,
    val enterpriseName: String,
    val showUnReadLayout: Boolean = true,
    val unRead: String
)
