package org.cocos2dx.cpp;

/**
 * App 이벤트 전송용
 */
public class GoogleEventData {
    /**
     * m_money is a long, so amounts carry no fractional part.
     */
    public String m_key;
    public long m_money;
}
