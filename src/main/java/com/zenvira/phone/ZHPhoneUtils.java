package com.zenvira.phone;

import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.android.internal.telephony.ITelephony;

/**
 * Wraps the system "phone" ITelephony binder. A missing binder or a RemoteException becomes
 * PH_STATUS_FAILED (-1).
 */
public class ZHPhoneUtils {
	private static String TAG = "ZHPhoneUtils";

	private static ZHPhoneUtils sMe;

	private static ITelephony phone;

	/**
	 * Value reported by getApiVersion.
	 */
	public static int API_VERSION = 2;
    public static int PH_STATUS_FAILED = -1;
    public static int PH_STATUS_OK = 0;

    /**
     * Call states passed back by getActiveFgCallState. They never collide with PH_STATUS_FAILED
     * (-1).
     */
    public static int IDLE = 0;
    public static int ACTIVE = 1;
    public static int HOLDING = 2;
    public static int DIALING = 3;
    public static int ALERTING = 4;
    public static int INCOMING = 5;
    public static int WAITING = 6;
    public static int DISCONNECTED = 7;
    public static int DISCONNECTING = 8;

	/**
	 * The binder is looked up here, and again by each call while it is missing or dead. Because
	 * phone is static, each construction replaces the shared reference.
	 */
	public ZHPhoneUtils() {
		Log.i(TAG, "com.zenvira.phone ZHPhoneUtils!");
        phone = ITelephony.Stub.asInterface(ServiceManager.getService("phone"));
	}

	/**
	 * Looks the binder up again if the service was not registered yet or its process has died.
	 */
	private static ITelephony lookUpPhone() {
		if (phone == null || !phone.asBinder().isBinderAlive()) {
			phone = ITelephony.Stub.asInterface(ServiceManager.getService("phone"));
		}
		return phone;
	}

	/**
	 * Creates the instance lazily on the first call. Later calls reuse it.
	 */
	public static ZHPhoneUtils getInstance() {
		if (sMe == null) {
			sMe = new ZHPhoneUtils();
		}	
		return sMe;
	}

	/**
     * Place a phone call using the supplied number
     */
    public int dial(String number) {
        Log.i(TAG, "dial!");
        if (lookUpPhone() == null) {
            return PH_STATUS_FAILED;
        }
        // OK only means the remote call returned without a RemoteException.
        try {
            phone.dial_noui(number);
        } catch (RemoteException ex) {
            Log.w(TAG, "RemoteException!", ex);
            return PH_STATUS_FAILED;
        }
        return PH_STATUS_OK;
    }

    /**
     * Picks up an incoming call
     */
    public int answerPhone() {
        Log.i(TAG, "answerPhone!");
        if (lookUpPhone() == null) {
            return PH_STATUS_FAILED;
        }
        try {
            phone.answerRingingCall_noui();
        } catch (RemoteException ex) {
            Log.w(TAG, "RemoteException!", ex);
            return PH_STATUS_FAILED;
        }
        return PH_STATUS_OK;
    }

    /**
     * Send Dtmf tone
     */
    public int playDtmfTone(char digit, boolean timedShortTone) {
        Log.i(TAG, "playDtmfTone!");
        if (lookUpPhone() == null) {
            return PH_STATUS_FAILED;
        }
        try {
            phone.playDtmfTone(digit, timedShortTone);
        } catch (RemoteException ex) {
            Log.w(TAG, "RemoteException!", ex);
            return PH_STATUS_FAILED;
        }
        return PH_STATUS_OK;
    }

    /**
     * End currently active wireless calls.
     */
    public int hangUp() {
        Log.i(TAG, "hangUp!");
        if (lookUpPhone() == null) {
            return PH_STATUS_FAILED;
        }
        try {
            phone.endCall_noui();
        } catch (RemoteException ex) {
            Log.w(TAG, "RemoteException!", ex);
            return PH_STATUS_FAILED;
        }
        return PH_STATUS_OK;
    }

    /**
     * Get active fg call state.
     */
    public int getActiveFgCallState() {
        if (lookUpPhone() == null) {
            return PH_STATUS_FAILED;
        }
        try {
            // The remote state is passed through unchanged.
            return phone.getActiveFgCallState();
        } catch (RemoteException ex) {
            Log.w(TAG, "RemoteException!", ex);
            return PH_STATUS_FAILED;
        }
    }

    /**
     * Get extern api version.
     */
    public int getApiVersion() {
        return API_VERSION;
    }
}
