/*
 * Gson adapter pair for Int fields: a missing element, an empty string or the text "null" reads as
 * 0, any other value must parse as an integer, and values are written back as plain JSON
 * primitives.
 */
package com.melsaza.http.default_

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException

import java.lang.reflect.Type

// 整型适配器：空串或 "null" 反序列化为 0
class IntegerDefault0Adapter : JsonSerializer<Int?>, JsonDeserializer<Int> {
    //serialize序列化 -> deserialize反序列化
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): Int {
        return if(json==null){
            0
        } else{
            try {
                // Both checks compare the element's text, so "" and "null" give 0, while 12 or
                // "12" fall through to asInt and give 12.
                if(json.asString==""||json.asString=="null"){
                    0
                }else{
                    json.asInt//JsonElement里边有各种类型的处理方法
                }
            }catch (e:NumberFormatException){
                throw JsonSyntaxException(e)//如果转型失败，则抛出语法异常
            }
        }
    }

    override fun serialize(src: Int?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(src)
    }
}
