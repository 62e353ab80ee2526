/*
 * Carries a captcha key and code, both defaulting to empty strings.
 */
package com.welrivia.app.data.model.response

data class CaptchaDataResponse(
    var captcha_key: String = "",
    var captcha_code: String = ""

)
