/*
 * HTTP verbs the task supports; each name becomes the connection's request method.
 */
package com.ixdebex.cardmanager.network

enum class HttpMethod { GET, POST, PUT }
