// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm.network.AppException): the error that request() hands
// to its error callback: a failed reply (its code and message) or a mapped exception (ExceptionHandle).
package me.hgj.jetpackmvvm.network

class AppException : Exception {

    /** The message to show the user. */
    var errorMsg: String

    var errCode: Int = 0

    /** The detail for the log. */
    var errorLog: String?

    var throwable: Throwable? = null

    constructor(errCode: Int, error: String?, errorLog: String? = "", throwable: Throwable? = null) : super(error) {
        this.errorMsg = error ?: Error.UNKNOWN.message
        this.errCode = errCode
        this.errorLog = errorLog ?: this.errorMsg
        this.throwable = throwable
    }

    constructor(error: Error, e: Throwable?) : super(e) {
        errCode = error.code
        errorMsg = error.message
        errorLog = e?.message
        throwable = e
    }
}
