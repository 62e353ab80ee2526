/*
 * Forwards url to apiService.getshorturl, and no token is sent.
 */
package com.welrivia.app.viewmodel.request

import com.welrivia.app.core.network.apiService

suspend fun getshorturlRequest(url: String)= apiService.getshorturl(url)
