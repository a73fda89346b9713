/*
 * Declares Retrofit calls that post to the server, and each one returns an unsent Call of
 * BaseResponse<Any>, so nothing goes out until the caller executes or enqueues it. Four methods
 * take the full target address through @Url instead of a path. The common-phrase call uses a fixed
 * path, and upLoadAgree sends its part map as a multipart body alongside URL query values.
 */
package com.melrimex.chat.melrimex.retrofitUpLoad

import com.melrimex.chat.melrimex.net.BaseResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.Url

interface IHttpService {
    /**
     * 上传文件
     */
    @Multipart
    @POST()
    fun upLoadAgree(@Url url: String,
                    @Query("contentType") contentType:String,
                    @Query("resourceType") resourceType:String,
                    @Query("ext") ext:String,
                    @Query("type") type:String,
                    @Query("accostType") accostType:String,
                    @Query("accost") accost:String,
                    @Query("reply") reply:String,
                    @Query("duration") duration:Long,
                    @PartMap params: Map<String, RequestBody>
    ): Call<BaseResponse<Any>>

    @POST
    fun upLoadAgree2(@Url url: String,
    @Query("contentType") contentType:String,
    @Query("resourceType") resourceType:String,
    @Query("ext") ext:String,
    @Query("type") type:String,
    @Query("accostType") accostType:String,
    @Query("accost") accost:String,
    @Query("reply") reply:String,
    @Query("duration") duration:Long
    ): Call<BaseResponse<Any>>

    @POST
    fun addAuth(@Url url: String, @Body parm: MultipartBody): Call<BaseResponse<Any>>

    @POST
    fun addAuth2(@Url url: String, @Body resetPass: RequestBody): Call<BaseResponse<Any>>

    //设置常用语
    @POST("/api/android/user/setOftenWord")
    fun getSetOftenWord(@Body setOftenWord: RequestBody): Call<BaseResponse<Any>>

}
