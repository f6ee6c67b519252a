/*
 * Runnable that asks its loader to send a load request only if its id still equals the loader's
 * lastRequestTime, so older queued tasks do nothing.
 */
package com.tencent.ixladex.common;

class LoadRequestTask implements Runnable {

    long requestId;

    GLOnDemandLoader loader;

    public LoadRequestTask(long id, GLOnDemandLoader loader) {
        super();
        this.requestId = id;
        this.loader = loader;
    }

    @Override
    public void run() {
        // 只有最新的请求才会被发送
        if (requestId == loader.lastRequestTime) {
            loader.sendLoadRequest();
        }
    }
}
