/*
 * A mutable holder for one game-services request: reqType holds one of the REQUEST_ constants
 * (REQUEST_INVALID by default), and the other fields carry that request's scores, save bytes or
 * achievement index.
 */
package org.cocos2dx.cpp;

public class GameServicesArg {
	public static final int REQUEST_INVALID = 0;
	public static final int REQUEST_SIGN_IN = 1;
	public static final int REQUEST_LEADER_BOARD = 2;
	public static final int REQUEST_SAVE_DATA = 3;
	public static final int REQUEST_LOAD_DATA = 4;
	public static final int REQUEST_UNLOCK_ACHIEVEMENT = 5;
	public static final int REQUEST_SHOW_ACHIEVEMENT = 6;

	GameServicesArg() {	}

	public int reqType = REQUEST_INVALID;
	public int score1 = 0;
	public int score2 = 0;
	public int score3 = 0;
	public byte[] data = null;
	public int achieveIndex = 0;
}
