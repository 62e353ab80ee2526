/*
 * Immutable holder for a message, optional result and status, which defaults to "-1".
 */
package com.welrivia.app.data.model.bean.map

data class FormatAddressBean(val msg: String = "",
                             val result: Result? = null,
                             val status: String = "-1")
