/*
 * Keeps the full List<TrackRecordDataBean> type so Gson knows the element type.
 */
package com.welrivia.app.ui.fragment.im

import com.welrivia.app.data.model.bean.map.TrackRecordDataBean
import com.google.gson.reflect.TypeToken

class TrackRecordListToken : TypeToken<List<TrackRecordDataBean>>()
