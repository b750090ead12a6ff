package exception

/**
 * A failed API request, under the name the room callbacks take it by.
 */
typealias ApiError = net.gardanex.ApiException
