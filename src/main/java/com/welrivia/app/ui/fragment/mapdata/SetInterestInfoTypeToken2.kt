package com.welrivia.app.ui.fragment.mapdata

import com.google.gson.reflect.TypeToken

/**
 * Same List<String> type as SetInterestInfoTypeToken1, declared as its own class.
 */
class SetInterestInfoTypeToken2 : TypeToken<List<String>>() {}
