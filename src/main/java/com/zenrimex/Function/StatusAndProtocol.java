package com.zenrimex.Function;

/**
 * This class create ConnectStatus and Protocol.
 */
public class StatusAndProtocol {
    /**
     * Both values are int codes that start at 0 and are stored without range checks.
     */
    private int connectStatus;
    private int protocol;

    /**
     * Get Status of connection
     */
    public int getConnectStatus() {
        return connectStatus;
    }

    /**
     * set connect status
     */
    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    /**
     * Get protocol
     */
    public int getProtocol() {
        return protocol;
    }

    /**
     * set protocol
     */
    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }
}
