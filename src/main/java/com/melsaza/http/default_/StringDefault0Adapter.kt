/*
 * Gson adapter pair for String fields that turns a missing element, an empty string or the text
 * "null" into an empty string, and writes strings back unchanged as JSON primitives.
 */
package com.melsaza.http.default_

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

/**
 *  字符串类型转换适配器
 */
class StringDefault0Adapter : JsonSerializer<String?>, JsonDeserializer<String> {
    //将gson类 反序列化 成 实体类，调用此方法
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): String {
        return if (json == null) {
            ""
        } else {
            if (json.getAsString() == "" || json.getAsString() == "null") {
                ""
            } else {
                // Non-string primitives come back as their text, so the number 5 becomes "5".
                json.getAsString()
            }
        }
    }

    //将 实体类 序列化 成为 gson类，调用此方法
    override fun serialize(
        src: String?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return JsonPrimitive(src)
    }
}
