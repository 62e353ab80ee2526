package me.hgj.jetpackmvvm.demo.app.network.stateCallback

/**
 * The outcome of a request for a screen: whether it succeeded, its data and the error message.
 *
 * The view models spell the data and message arguments in several ways (response/errMessage, dataMsg,
 * route/msg, ...); each spelling is a constructor onto data and errorMsg. The last parameter of each, never
 * passed, only tells the constructors apart on the JVM, and makes an all-positional call take the primary
 * constructor (the one that leaves the fewest defaults).
 */
class UpdateUiState<T>(val isSuccess: Boolean = true, val data: T, val errorMsg: String = "") {

    constructor(isSuccess: Boolean, response: T, errMessage: String = "", spelling: Response? = null) :
        this(isSuccess, response, errMessage)

    constructor(isSuccess: Boolean, data: T, dataMsg: String, spelling: DataMsg? = null) :
        this(isSuccess, data, dataMsg)

    constructor(isSuccess: Boolean, route: T, msg: String, spelling: Route? = null) :
        this(isSuccess, route, msg)

    constructor(isSuccess: Boolean, data: T, msg: String, spelling: Msg? = null) :
        this(isSuccess, data, msg)

    constructor(isSuccess: Boolean, data: T, message: String, spelling: Message? = null) :
        this(isSuccess, data, message)

    constructor(isSuccess: Boolean, result: T, message: String = "", spelling: Result? = null) :
        this(isSuccess, result, message)

    constructor(isSuccess: Boolean, uiState: T, showMessage: String, spelling: UiState? = null) :
        this(isSuccess, uiState, showMessage)

    constructor(isSuccess: Boolean, data: T, listData: String, spelling: ListData? = null) :
        this(isSuccess, data, listData)

    /** Markers of the constructors above; nothing creates them. */
    class Response private constructor()
    class DataMsg private constructor()
    class Route private constructor()
    class Msg private constructor()
    class Message private constructor()
    class Result private constructor()
    class UiState private constructor()
    class ListData private constructor()
}
