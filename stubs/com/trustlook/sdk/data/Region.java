/*
 * Stand-in for the Trustlook SDK's com.trustlook.sdk.data.Region (the SDK is not served by any
 * registry): the cloud region a client talks to.
 */
package com.trustlook.sdk.data;

public enum Region {
    INTL
}
