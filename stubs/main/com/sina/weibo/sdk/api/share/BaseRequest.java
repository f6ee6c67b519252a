// Stand-in for the Weibo SDK (com.sina.weibo.sdk): a request to the Weibo client.
package com.sina.weibo.sdk.api.share;

public class BaseRequest {
    public String transaction;
}
