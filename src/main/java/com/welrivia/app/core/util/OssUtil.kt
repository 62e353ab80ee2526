package com.welrivia.app.core.util

import android.content.Context
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.welrivia.app.data.constant.Global

object OssUtil {

    private var ossClient:OSSClient?=null

    /**
     * Each call replaces the shared client. Credentials come from Global.stsServerUri through the
     * provider. Connect and socket timeouts are 15 s each, at most 20 requests run at once, and a
     * failed request is retried up to twice.
     */
    fun initOss(context: Context) {
        val credentialProvider = OSSAuthCredentialsProvider(Global.stsServerUri)
        val conf = ClientConfiguration().apply {
            connectionTimeout = 15 * 1000
            socketTimeout = 15 * 1000
            maxConcurrentRequest = 20
            maxErrorRetry = 2
        }
        ossClient = OSSClient(context, Global.ossEndPoint, credentialProvider, conf)
    }

    /**
     * Calls back once per entry, asynchronously and in completion order, so results need not
     * follow list order; an empty list produces no callbacks.
     */
    fun uploadImgToOss(
        fileUrLs: MutableList<String>,
        foldName: String,
        callback: (String) -> Unit
    ) {
        for (i in fileUrLs) {
            // An http(s) entry is passed straight back and the loop moves on to the next entry.
            if (i.startsWith("https://") || i.startsWith("http://")) {
                callback(i)
                continue
            }

            // The text after the last dot becomes the object's suffix, so a path ending in
            // photo.jpg gives .jpg.
            val temp = i.split(".")
            val put = PutObjectRequest(
                Global.ossBucketName,
                "$foldName/${CacheUtil.getUser()?.id}_${System.currentTimeMillis()}${
                    Utils.randInt(
                        10000,
                        100000
                    )
                }.${temp[temp.size - 1]}",
                i
            )
            ossClient?.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    // The URL uses the key from the completed request, so it names the object that
                    // was written.
                    callback("https://${Global.ossBucketName}.${Global.ossEndPoint}/${request?.objectKey}")
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    callback("")
                }
            })
        }

    }

    /**
     * Works like uploadImgToOss, except that no entry is passed back unchanged: every entry is put
     * as a file path.
     */
    fun uploadKmlToOss(fileUrLs: MutableList<String>, foldName: String, callback: (String) -> Unit) {
        for (i in fileUrLs) {
            val temp = i.split(".")
            val put = PutObjectRequest(
                Global.ossBucketName,
                "$foldName/${CacheUtil.getUser()?.id}_${System.currentTimeMillis()}${Utils.randInt(
                    10000,
                    100000
                )}.${temp[temp.size - 1]}",
                i
            )
            ossClient?.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    callback("https://${Global.ossBucketName}.${Global.ossEndPoint}/${request?.objectKey}")
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    callback("")
                }
            })
        }

    }
}
