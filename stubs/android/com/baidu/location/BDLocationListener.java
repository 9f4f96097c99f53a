/*
 * Stand-in for Baidu's location listener type (the Baidu location SDK is served by no registry):
 * what a LocationClient hands each fix to.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
