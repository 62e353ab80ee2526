/*
 * Holds a single integer field, new_score, which defaults to 0.
 */
package com.welrivia.app.data.model.response

data class UserSignResponse(
    var new_score: Int = 0
)
