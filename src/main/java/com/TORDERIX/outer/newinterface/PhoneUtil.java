/*
 * Wraps the telephony helper ZHPhoneUtils in a lazily created singleton that forwards dialing,
 * answering, DTMF, hang-up and call-state queries to it. Callers get the shared instance from
 * getInstance and then call the action methods in any order. Each forwarding method returns
 * PH_STATUS_FAILED when no helper is held, and otherwise returns the helper's result unchanged.
 */
package com.TORDERIX.outer.newinterface;

import android.util.Log;

import com.android.internal.telephony.ITelephony;
import com.zenvira.phone.ZHPhoneUtils;

public class PhoneUtil {
	private static String TAG = "CPhoneUtil";

	private static PhoneUtil sMe;

	private static ITelephony phone;

    /**
     * These status and call-state values are copied from ZHPhoneUtils when this class is
     * initialized, so the results returned here can be compared against them.
     */
    public static int PH_STATUS_FAILED = ZHPhoneUtils.PH_STATUS_FAILED;
    public static int PH_STATUS_OK = ZHPhoneUtils.PH_STATUS_OK;

    public static int IDLE = ZHPhoneUtils.IDLE;
    public static int ACTIVE = ZHPhoneUtils.ACTIVE;
    public static int HOLDING = ZHPhoneUtils.HOLDING;
    public static int DIALING = ZHPhoneUtils.DIALING;
    public static int ALERTING = ZHPhoneUtils.ALERTING;
    public static int INCOMING = ZHPhoneUtils.INCOMING;
    public static int WAITING = ZHPhoneUtils.WAITING;
    public static int DISCONNECTED = ZHPhoneUtils.DISCONNECTED;
    public static int DISCONNECTING = ZHPhoneUtils.DISCONNECTING;

    /**
     * This is set in the constructor from ZHPhoneUtils.getInstance(), so every PhoneUtil call goes
     * through that one shared helper instance.
     */
    private ZHPhoneUtils sReal;

	private PhoneUtil() {
		Log.i(TAG, "com.semisky.outer.newinterface PhoneUtil!");
        if (sReal == null) {
			sReal = ZHPhoneUtils.getInstance();
        }
	}

	/**
	 * The instance is created on the first call, and later calls return the same one.
	 */
	public static PhoneUtil getInstance() {
		if (sMe == null) {
			sMe = new PhoneUtil();
		}	
		return sMe;
	}

	/**
     * Place a phone call using the supplied number
     */
    public int dial(String number) {
        Log.i(TAG, "dial!");
        if (sReal == null) {
            Log.e(TAG, "Instance uninitial!");
            return PH_STATUS_FAILED;
        }
        return sReal.dial(number);
    }

    /**
     * Picks up an incoming call
     */
    public int answerPhone() {
        Log.i(TAG, "answerPhone!");
        if (sReal == null) {
            Log.e(TAG, "Instance uninitial!");
            return PH_STATUS_FAILED;
        }
        return sReal.answerPhone();
    }

    /**
     * Send Dtmf tone
     */
    public int playDtmfTone(char digit, boolean timedShortTone) {
        Log.i(TAG, "playDtmfTone! digit=" + digit);
        if (sReal == null) {
            Log.e(TAG, "Instance uninitial!");
            return PH_STATUS_FAILED;
        }
        return sReal.playDtmfTone(digit, timedShortTone);
    }

    /**
     * Only the first character is sent, as a timed short tone: for "12#" only '1' plays. A null or
     * empty string fails without reaching the helper.
     */
    public int dialDtmf(String str) {
        if (str == null || str.isEmpty()) {
            return PH_STATUS_FAILED;
        }
        char digit = str.charAt(0);
        return playDtmfTone(digit, true);
    }

    /**
     * End currently active wireless calls.
     */
    public int hangUp() {
        Log.i(TAG, "hangUp!");
        if (sReal == null) {
            Log.e(TAG, "Instance uninitial!");
            return PH_STATUS_FAILED;
        }
        return sReal.hangUp();
    }
    
    /**
     * Get active fg call state.
     */
    public int getActiveFgCallState() {
        if (sReal == null) {
            Log.e(TAG, "Instance uninitial!");
            return PH_STATUS_FAILED;
        }
        return sReal.getActiveFgCallState();
    }

    /**
     * Get extern api version.
     */
    public int getApiVersion() {
        if (sReal == null) {
            Log.e(TAG, "Instance uninitial!");
            return PH_STATUS_FAILED;
        }
        return sReal.getApiVersion();
    }
}
