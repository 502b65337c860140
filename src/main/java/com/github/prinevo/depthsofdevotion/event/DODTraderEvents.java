/*
 * Holds no members beyond a private constructor that blocks instantiation.
 */
package com.github.prinevo.depthsofdevotion.event;

public final class DODTraderEvents {

    private DODTraderEvents() {}

}
