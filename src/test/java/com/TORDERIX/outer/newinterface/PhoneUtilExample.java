package com.TORDERIX.outer.newinterface;

import com.android.internal.telephony.ITelephony;
import com.android.internal.telephony.StandInPhoneService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

/** Run with: mvn -q test -Dtest=PhoneUtilExample */
@RunWith(RobolectricTestRunner.class)
public class PhoneUtilExample {
    private StandInPhoneService phone;

    private void show(String call, int result) {
        System.out.println(call + " -> " + result + "; phone: state=" + phone.state
                + " number=" + phone.number + " tones=" + phone.tones);
    }

    @Test
    public void run() {
        // The host's part: the device registers its phone service.
        phone = new StandInPhoneService();
        // Registering here puts the service in place before PhoneUtil is first used.
        ShadowServiceManager.addBinderService("phone", ITelephony.class, phone);

        PhoneUtil util = PhoneUtil.getInstance();
        show("dial(\"5551234\")", util.dial("5551234"));
        show("dialDtmf(\"7\")", util.dialDtmf("7"));
        show("getActiveFgCallState()", util.getActiveFgCallState());
        show("hangUp()", util.hangUp());
        // ring stores the number and sets INCOMING, the only state from which
        // answerRingingCall_noui moves to ACTIVE.
        phone.ring("5559876");
        show("answerPhone()", util.answerPhone());
        show("getActiveFgCallState()", util.getActiveFgCallState());
        show("hangUp()", util.hangUp());
        show("dialDtmf(\"\")", util.dialDtmf(""));
        show("getApiVersion()", util.getApiVersion());
    }
}
