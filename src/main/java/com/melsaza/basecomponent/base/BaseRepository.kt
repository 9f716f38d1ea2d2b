/*
 * Gives repositories a shared Gson that writes null fields and helpers that turn JSON strings,
 * JsonObject and JsonArray into UTF-8 JSON request bodies. It also wraps one or more image files
 * as multipart parts.
 */
package com.melsaza.basecomponent.base

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

open class BaseRepository {
    /**
     * Created on first use. serializeNulls writes null fields as JSON null instead of dropping
     * them. The getter is renamed so it does not clash with getMGson on the JVM.
     */
    @get:JvmName("mGsonValue")
    protected val mGson by lazy {
        GsonBuilder()
                .serializeNulls()
                .create()
    }

    protected fun getMGson(): Gson = mGson

    fun getRequestBody(json: String): RequestBody {
        return json.toRequestBody("application/json;charset=utf-8".toMediaType())
    }

    /**
     * The extension compiles to a getRequestBody(String) method, so it needs another JVM name to
     * coexist with the member overload it calls.
     */
    @JvmName("stringRequestBody")
    fun String.getRequestBody(): RequestBody = getRequestBody(this)

    fun getRequestBody(jsonObject: JsonObject): RequestBody {
        return jsonObject.toString().toRequestBody("application/json;charset=utf-8".toMediaType())
    }

    fun getRequestBody(jsonArray: JsonArray): RequestBody {
        return jsonArray.toString().toRequestBody("application/json;charset=utf-8".toMediaType())
    }

    fun getRequestBody(file: File): MultipartBody.Part {
        //将file转为RequestBody
        return MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
    }

    /**
     * One part per file in list order. An empty list gives an empty list.
     */
    fun getRequestBody(files: List<File>): List<MultipartBody.Part> {
        val list = ArrayList<MultipartBody.Part>()
        for (file in files) {
            list.add(getRequestBody(file))
        }
        return list
    }
}
