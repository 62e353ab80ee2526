package com.welrivia.app.core.network

import com.welrivia.app.data.constant.Global
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

//后台接口
val apiService: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetworkApi.create() }

@JvmName("apiServiceFn")
fun getApiService(): ApiService = apiService

/**
 * Retrofit over ApiService at Global.SERVER_URL (the JVM property server.url when set), with Gson
 * and OkHttp, 10 s timeouts. When server.url is set, every request, including the endpoints that
 * name a full address on another host, goes to that address, so nothing else is reached.
 */
object NetworkApi {

    fun create(): ApiService {
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(serverUrlInterceptor())
            .build()
        return Retrofit.Builder()
            .baseUrl(Global.SERVER_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    //server.url 已设置时，把请求的协议、主机和端口换成它的
    private fun serverUrlInterceptor() = Interceptor { chain ->
        val request = chain.request()
        val server = System.getProperty("server.url")?.let { HttpUrl.get(it) }
        if (server == null || (request.url().host() == server.host() && request.url().port() == server.port())) {
            chain.proceed(request)
        } else {
            val url = request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build()
            chain.proceed(request.newBuilder().url(url).build())
        }
    }
}
