package com.welrivia.app.ui.fragment.mapdata

import com.google.gson.reflect.TypeToken

/**
 * Keeps the List<String> type at runtime so Gson can build a string list.
 */
class CheckedInterestImgListTypeToken : TypeToken<List<String>>()
