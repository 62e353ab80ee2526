/*
 * Pairs a V2TIMGroupApplication with a V2TIMGroupInfoResult; both are mutable and either may be
 * null.
 */
package com.welrivia.app.data.model.bean.im

import com.tencent.imsdk.v2.V2TIMGroupApplication
import com.tencent.imsdk.v2.V2TIMGroupInfoResult

data class ImGroupApplicationBean(
    var groupInfoResult: V2TIMGroupInfoResult?,
    var groupApplication: V2TIMGroupApplication?,
);
