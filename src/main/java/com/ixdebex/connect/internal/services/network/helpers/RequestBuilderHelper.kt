/*
 * Turns a URL and a JSON string into OkHttp request builders: either a GET, or a POST whose body
 * is the JSON sent as is or the same JSON flattened into form fields.
 */
package com.ixdebex.connect.internal.services.network.helpers

import com.ixdebex.connect.internal.services.network.models.ContentType
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal class RequestBuilderHelper {

    fun build(url: String, contentType: ContentType, body: String): Request.Builder {
        val builder = Request.Builder()
        builder.url(url)
        if (contentType == ContentType.APPLICATION_JSON) {
            // The media type is parsed from the ContentType value; if it does not parse, the body
            // is sent with no media type.
            builder.post(body.toRequestBody(ContentType.APPLICATION_JSON.value.toMediaTypeOrNull()))
        } else {
            // post form data
            val formBodyBuilder = FormBody.Builder()
            // The body must be a JSON object, and each of its top-level entries becomes one form
            // field.
            val data = Gson().fromJson(body, JsonObject::class.java)
            for ((key, value) in data.entrySet()) {
                // Primitives use their plain text and nested values their JSON text, so
                // {"a":1,"b":{"c":2}} gives a=1 and b={"c":2}.
                formBodyBuilder.add(key, if (value.isJsonPrimitive) value.asString else value.toString())
            }
            builder.post(formBodyBuilder.build())
        }
        return builder
    }

    fun build(url: String): Request.Builder {
        val builder = Request.Builder()
        builder.url(url)
        return builder.get()
    }
}
