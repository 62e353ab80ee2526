/*
 * Gson type token describing List<String>, for parsing JSON string arrays.
 */
package com.welrivia.app.ui.fragment.mapdata

import com.google.gson.reflect.TypeToken

class InterestImgListTypeToken : TypeToken<List<String>>() {}
