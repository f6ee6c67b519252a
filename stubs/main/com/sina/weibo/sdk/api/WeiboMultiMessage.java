// Stand-in for the Weibo SDK (com.sina.weibo.sdk): the text and picture of a share.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
