// Stand-in for the Tapjoy SDK (not served here): an action that content asks of the app.
package com.tapjoy;

public interface TJActionRequest {
}
