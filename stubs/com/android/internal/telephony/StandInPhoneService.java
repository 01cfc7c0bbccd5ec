/*
 * Stand-in for the device's "phone" service, for the example and the tests: one call whose state
 * uses ZHPhoneUtils' values (IDLE 0, ACTIVE 1, DIALING 3, INCOMING 5).
 */
package com.android.internal.telephony;

public class StandInPhoneService extends ITelephony.Stub {
    public int state = 0;
    public String number;
    public StringBuilder tones = new StringBuilder();

    /** The host's part: a call comes in. */
    public void ring(String n) {
        number = n;
        state = 5;
    }

    @Override
    public void dial_noui(String n) {
        number = n;
        state = 3;
    }

    @Override
    public void answerRingingCall_noui() {
        if (state == 5) {
            state = 1;
        }
    }

    @Override
    public void endCall_noui() {
        state = 0;
    }

    @Override
    public void playDtmfTone(char digit, boolean timedShortTone) {
        tones.append(digit);
    }

    @Override
    public int getActiveFgCallState() {
        return state;
    }
}
