/*
 * Mutable holder of a pid, a type string and a float price.
 */
package org.cocos2dx.cpp;

public class AppsFlyerData {
    public String m_pid;
    public String m_type;
    public float m_price;
}
