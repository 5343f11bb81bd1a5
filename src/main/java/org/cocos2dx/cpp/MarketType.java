/*
 * Market kinds, with an explicit MARKET_INVALID entry for no valid market.
 */
package org.cocos2dx.cpp;

enum MarketType {
    MARKET_INVALID,
    MARKET_ANDROID,
    MARKET_IOS,
    MARKET_ONESTORE,
}
