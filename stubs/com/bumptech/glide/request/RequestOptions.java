// Stand-in for com.bumptech.glide.request.RequestOptions: concrete request options.
package com.bumptech.glide.request;

public class RequestOptions extends BaseRequestOptions<RequestOptions> {
}
