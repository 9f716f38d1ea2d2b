/*
 * Checks how RetrofitClient's Gson reads the server's ApiResult wrapper. Empty or null-like fields
 * read as defaults, a failed answer or one without data makes apiData throw an ApiException
 * carrying the code, and text in a number field is a JsonSyntaxException.
 */
package com.melsaza.http.api

import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

class RetrofitClientJsonTest {
    /**
     * A target type with one number field and one text field, used to see how each kind of field
     * is coerced.
     */
    private data class Counts(val total: Int, val name: String)

    /**
     * Runs in init, so the host is set before any test first uses RetrofitClient.
     */
    init {
        Host.BASE_URL = "http://127.0.0.1:8089/" // what JLApplication sets from url.properties before the client is built
    }

    /**
     * Each token is an anonymous subclass, so the generic argument of ApiResult survives erasure
     * and Gson builds Counts for data.
     */
    private fun <T> read(json: String, token: TypeToken<ApiResult<T>>): ApiResult<T> =
        RetrofitClient.gson.fromJson(json, token.type)

    @Test
    fun readsTheServerWrapperWithEmptyNumbersAndNullTextAsDefaults() {
        // An empty string for total reads as 0, and the text "null" for name reads as empty text.
        val result = read("""{"success":1,"msg":"ok","data":{"total":"","name":"null"}}""", object : TypeToken<ApiResult<Counts>>() {})
        assertEquals(Counts(0, ""), result.apiData())
        // A quoted "1" is accepted for success and "12" for total, and the number 7 in the text
        // field does not fail the parse.
        assertEquals(12, read("""{"success":"1","msg":"","data":{"total":"12","name":7}}""", object : TypeToken<ApiResult<Counts>>() {}).apiData().total)
    }

    @Test
    fun aFailedOrEmptyAnswerThrowsItsCodeAndMessage() {
        // Two cases: success 0 with null data must throw with code 0, and success 1 with null data
        // must still throw, with code 1.
        for ((json, code) in listOf("""{"success":0,"msg":"no such user","data":null}""" to 0, """{"success":1,"msg":"saved","data":null}""" to 1)) {
            try {
                read(json, object : TypeToken<ApiResult<Counts>>() {}).apiData()
                // Reaching this line means apiData returned instead of throwing, so the JSON is
                // reported as the failure.
                fail(json)
            } catch (e: ApiException) {
                assertEquals(code, e.code)
            }
        }
    }

    @Test(expected = JsonSyntaxException::class)
    fun textWhereANumberBelongsIsAParseError() {
        read("""{"success":1,"msg":"","data":{"total":"abc","name":""}}""", object : TypeToken<ApiResult<Counts>>() {})
    }
}
