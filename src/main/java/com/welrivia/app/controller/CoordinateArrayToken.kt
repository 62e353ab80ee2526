/*
 * Captures the nested list-of-lists-of-Double-arrays type so Gson can deserialize coordinate
 * arrays.
 */
package com.welrivia.app.controller

import com.google.gson.reflect.TypeToken

class CoordinateArrayToken : TypeToken<ArrayList<ArrayList<Array<Double>>>>() {}
