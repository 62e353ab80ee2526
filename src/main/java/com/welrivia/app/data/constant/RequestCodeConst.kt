package com.welrivia.app.data.constant

/**
 * 请求code常量类
 */
object RequestCodeConst {

    //选择二维码
    const val REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 1111

    //修改群头像
    const val REQUEST_UPLOAD_GROUP_AVATAR_CODE = 5555

    //修改用户头像
    const val REQUEST_UPLOAD_AVATAR_CODE = 6666

    //上传轨迹
    const val REQUEST_UPLOAD_TRACK_RECORD_CODE = 7777

    //上传轨迹相机
    const val REQUEST_UPLOAD_TRACK_RECORD_CAMERA_CODE = 9999

    //上传到对话图片
    const val REQUEST_UPLOAD_CONVERSATION_IMG_CODE = 4444

    //上传地理图片
    const val REQUEST_UPLOAD_GEOGRAPHY_IMG_CODE = 10101010

    //修改指南针头部信息
    const val REQUEST_UPLOAD_COMPASS_CODE = 3333

    //修改兴趣点图标
    const val REQUEST_UPLOAD_INTEREST_IMG_CODE = 8888

}
