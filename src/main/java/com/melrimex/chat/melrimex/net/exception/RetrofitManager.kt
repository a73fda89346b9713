/*
 * Builds the app's Retrofit ApiService over an OkHttp client whose interceptors stamp user, device
 * and channel headers on each request, force cache reads when offline and toast any failed call.
 * The service is created when the object first initializes, with the base URL that
 * QlApplication.fetchUrl() returns at that moment. resetSservice rebuilds it with a fresh client
 * and the current URL.
 */
package com.melrimex.chat.melrimex.net.exception

import android.content.pm.ApplicationInfo
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.melrimex.chat.melrimex.api.ApiService
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.utils.AppUtils
import com.melrimex.chat.melrimex.utils.Channale
import com.melrimex.chat.melrimex.utils.NetworkUtil
import com.melrimex.chat.melrimex.utils.Preference
import com.readystatesoftware.chuck.ChuckInterceptor
import java.io.File
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {

    /**
     * JvmName renames the property getter so it does not clash on the JVM with the explicit
     * getService() below.
     */
    @get:JvmName("currentService")
    var service: ApiService = getRetrofit().create(ApiService::class.java)

    fun getService(): ApiService = service
    /**
     * Built once on first access under a lock; resetSservice does not replace it, so it keeps the
     * base URL current at that time.
     */
    val service1: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getRetrofit().create(ApiService::class.java) }

    /**
     * Callers that kept a reference to the old instance go on using it and its old client.
     */
    fun resetSservice() {
        service = getRetrofit().create(ApiService::class.java)
    }

    /**
     * 按原地址重建请求
     */
    private fun addQueryParameterInterceptor(): Interceptor {
        return Interceptor { chain ->
            val originalRequest = chain.request()
            val modifiedUrl = originalRequest.url().newBuilder()
                    .build()
            val request = originalRequest.newBuilder().url(modifiedUrl).build()
            chain.proceed(request)
        }
    }

    /*
     * 添加统一的请求消息头
     */
    private fun addHeaderInterceptor(): Interceptor {

        return Interceptor { chain ->
            val request = chain.request()
            val channelName = Channale.getChannelName(QlApplication.context)
            // Values are read anew on every request, so a changed token or network type reaches
            // the next call; header() replaces any same-named value.
            val requestBuilder = request.newBuilder()
                    .header("user_uuid", userUuid)
                    .header("token", token)
                    .header("version", AppUtils.getVerCode(QlApplication.context).toString())
                    .header("phone-type", AppUtils.mobileModel)
                    .header("os-version", AppUtils.sdkVersion.toString())
                    .header("phone-imei", AppUtils.mobileIMEI)
                    .header("packageName", AppUtils.getPackageName(QlApplication.context).toString())
                    .header("phone-network", NetworkUtil.networkType.toString())
                    .header("channelname", channelName)
                    .method(request.method(), request.body())
                    .build()
            chain.proceed(requestBuilder)
        }
    }

    /**
     * Only this object can assign it, while the header interceptor reads it through the delegate
     * on each request.
     */
    internal var userUuid: String by Preference("userUuid", "")
        private set
    internal var token: String by Preference("token", "")
        private set

    private fun addCacheInterceptor(): Interceptor {
        return Interceptor { chain ->
            var request = chain.request()
            // FORCE_CACHE makes OkHttp answer only from the disk cache, with a 504 when nothing is
            // stored.
            if (!NetworkUtil.isNetworkAvailable(QlApplication.context)) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build()
            }
            var response: Response? = null
            try {
                response = chain.proceed(request)
            } catch (e: Exception) {
                // Toasts need a looper thread, so the message is posted to the main thread; the
                // exception is then rethrown so the caller still fails.
                Handler(Looper.getMainLooper()).post {
                    if (e is SocketTimeoutException) {
                        Toast.makeText(QlApplication.context, "网络超时", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(QlApplication.context, e.message.toString(), Toast.LENGTH_SHORT).show()
                    }
                }
                throw e
            }

            // Connectivity is checked again after the call: online responses get max-age=0,
            // offline ones max-stale of 4*7*24*60*60 = 2,419,200 seconds, four weeks.
            response = if (NetworkUtil.isNetworkAvailable(QlApplication.context)) {
                response?.newBuilder()?.header("Cache-Control", "public, max-age=" + 0)?.removeHeader("Retrofit")?.build()
            } else {
                response?.newBuilder()
                        ?.header("Cache-Control", "public, only-if-cached, max-stale=" + 4 * 7 * 24 * 60 * 60)
                        ?.removeHeader("nyn")
                        ?.build()
            }
            response
        }
    }

    /**
     * Each call creates a new client and cache handle, and the base URL read here stays fixed for
     * the returned Retrofit.
     */
    internal fun getRetrofit(): Retrofit {
        val retrofit = Retrofit.Builder()
                .baseUrl(QlApplication.fetchUrl())
                .client(getOkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        return retrofit
    }

    private fun getOkHttpClient(): OkHttpClient {

        //日志拦截器
        val httpLoggingInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message ->
            Log.e("HttpManager", message)
        })
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        //缓存目录，最大 50MB
        val cacheFile = File(QlApplication.context!!.cacheDir, "cache")
        // 1024 * 1024 * 50 = 52,428,800 bytes; the line above needs QlApplication.context to be
        // non-null.
        val cache = Cache(cacheFile, (1024 * 1024 * 50).toLong())
        // Application interceptors run in the order added, so the token step runs before the
        // header and cache steps.
        val builder = OkHttpClient.Builder()
                .addInterceptor(TokenInterceptor())
                .addInterceptor(addQueryParameterInterceptor())
                .addInterceptor(addHeaderInterceptor())
                .addInterceptor(addCacheInterceptor())
        // Added last, the logger and Chuck see requests after the headers are set.
        if (isDebuggable()) {
            builder.addInterceptor(httpLoggingInterceptor)
                    .addInterceptor(ChuckInterceptor(QlApplication.context))
        }
        // A read past 60 seconds ends in the SocketTimeoutException that the cache interceptor
        // toasts.
        val client = builder
                .cache(cache)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build()
        return client
    }

    private fun isDebuggable(): Boolean {
        val context = QlApplication.context ?: return false
        // A missing context reports false.
        return (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }
}
