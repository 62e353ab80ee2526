package com.welrivia.app.ui.fragment.im

import com.welrivia.app.data.model.bean.map.ShareMapBean
import com.google.gson.reflect.TypeToken

/**
 * 不可删除,否则无法正确解析数据 会丢失泛型类型
 */
class ShareMapListToken : TypeToken<List<ShareMapBean>>()
