package app.dialog.support

import cn.ralvitor.retrofit.RetrofitClient

object ApiServiceFactory {
    /**
     * Every service is created from the Retrofit of the shared RetrofitClient instance.
     */
    fun <T> createApi(serviceClass: Class<T>): T =
        RetrofitClient.getInstance().getRetrofit().create(serviceClass)

    /** The second argument names the call for the reader only. */
    fun <T> createApi(serviceClass: Class<T>, unused: String): T = createApi(serviceClass)

    fun <T> create(serviceClass: Class<T>): T = createApi(serviceClass)

    fun <T> createService(serviceClass: Class<T>): T = createApi(serviceClass)
}
