package net

/** A failed request, as the wish house's callbacks name it: the API's ApiException. */
typealias RequestError = net.gardanex.ApiException
