/*
 * Six connection states; the server list checks only for CONNECTED.
 */
package com.privinex.vpn.data.model;

public enum ConnectionStatus {
    CONNECTED, DISCONNECTED, CONNECTING, DISCONNECTING, CONNECTING_SUCCESS, CONNECTION_ATTEMPT
}
