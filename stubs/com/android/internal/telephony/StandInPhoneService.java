/*
 * Stand-in for the device's "phone" service, for the example and the tests: one call whose state
 * uses ZHPhoneUtils' values.
 */
package com.android.internal.telephony;

import static com.zenvira.phone.ZHPhoneUtils.ACTIVE;
import static com.zenvira.phone.ZHPhoneUtils.DIALING;
import static com.zenvira.phone.ZHPhoneUtils.IDLE;
import static com.zenvira.phone.ZHPhoneUtils.INCOMING;

public class StandInPhoneService extends ITelephony.Stub {
    public int state = IDLE;
    public String number;
    public StringBuilder tones = new StringBuilder();

    /** The host's part: a call comes in. */
    public void ring(String n) {
        number = n;
        state = INCOMING;
    }

    @Override
    public void dial_noui(String n) {
        number = n;
        state = DIALING;
    }

    @Override
    public void answerRingingCall_noui() {
        if (state == INCOMING) {
            state = ACTIVE;
        }
    }

    @Override
    public void endCall_noui() {
        state = IDLE;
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
