package com.welrivia.app.ui.fragment.mapdata

import com.google.gson.reflect.TypeToken

/**
 * Same List<String> type as InterestImgListTypeToken, declared as its own class.
 */
class InterestUploadImgListTypeToken : TypeToken<List<String>>() {}
