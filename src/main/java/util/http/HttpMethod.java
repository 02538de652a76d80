package util.http;

/** The HTTP methods of the payment SDK's requests: the constants util.api.EnumMapping maps. */
public enum HttpMethod {
    GET,
    HEAD,
    POST,
    PUT,
    PATCH,
    DELETE,
    OPTIONS,
    TRACE
}
