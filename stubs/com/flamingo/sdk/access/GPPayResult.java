// Stand-in for the channel SDK's class of this name
package com.flamingo.sdk.access;

public class GPPayResult {
}
