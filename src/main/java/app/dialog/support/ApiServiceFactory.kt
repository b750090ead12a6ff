package app.dialog.support

import cn.ralvitor.retrofit.RetrofitClient

object ApiServiceFactory {
    /**
     * Every service is created from the Retrofit of the shared RetrofitClient instance.
     */
    fun <T> createApi(serviceClass: Class<T>): T =
        RetrofitClient.getInstance().getRetrofit().create(serviceClass)

    fun <T> create(serviceClass: Class<T>): T = createApi(serviceClass)

    fun <T> createService(serviceClass: Class<T>): T = createApi(serviceClass)
}
