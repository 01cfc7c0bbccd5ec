package com.TORDERIX.outer.newinterface;

import static org.junit.Assert.assertEquals;

import android.os.RemoteException;

import com.android.internal.telephony.ITelephony;
import com.android.internal.telephony.StandInPhoneService;
import com.zenvira.phone.ZHPhoneUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

@RunWith(RobolectricTestRunner.class)
public class PhoneUtilTest {
    private final StringBuilder timed = new StringBuilder();
    private final StandInPhoneService phone = new StandInPhoneService() {
        @Override
        public void playDtmfTone(char digit, boolean timedShortTone) {
            super.playDtmfTone(digit, timedShortTone);
            timed.append(timedShortTone);
        }
    };
    private PhoneUtil util;

    private PhoneUtil register(ITelephony service) {
        ShadowServiceManager.addBinderService("phone", ITelephony.class, service);
        new ZHPhoneUtils();
        return PhoneUtil.getInstance();
    }

    @Before
    public void setUp() {
        util = register(phone);
    }

    @Test
    public void dialPlacesCall() {
        assertEquals(0, util.dial("5551234"));
        assertEquals("5551234", phone.number);
        assertEquals(3, phone.state);
    }

    @Test
    public void answerPhoneAnswersRingingCall() {
        phone.ring("5559876");
        assertEquals(0, util.answerPhone());
        assertEquals(1, phone.state);
    }

    @Test
    public void dtmfSendsFirstDigitOnlyAsTimedTone() {
        assertEquals(0, util.playDtmfTone('#', false));
        assertEquals(0, util.dialDtmf("123"));
        assertEquals("#1", phone.tones.toString());
        assertEquals("falsetrue", timed.toString());
    }

    @Test
    public void dialDtmfWithoutDigitsSendsNothing() {
        assertEquals(-1, util.dialDtmf(null));
        assertEquals(-1, util.dialDtmf(""));
        assertEquals("", phone.tones.toString());
    }

    @Test
    public void hangUpEndsCall() {
        util.dial("5551234");
        assertEquals(0, util.hangUp());
        assertEquals(0, phone.state);
    }

    @Test
    public void callStateIsPassedThrough() {
        phone.state = 8;
        assertEquals(8, util.getActiveFgCallState());
    }

    @Test
    public void apiVersionIsTwo() {
        assertEquals(2, util.getApiVersion());
    }

    @Test
    public void noPhoneServiceFailsEveryCallButApiVersion() {
        ShadowServiceManager.setServiceAvailability("phone", false);
        new ZHPhoneUtils();
        assertFailsEveryCall();
        assertEquals(2, util.getApiVersion());
    }

    @Test
    public void phoneRegisteredLateOrRestartedIsLookedUpAgain() {
        ShadowServiceManager.setServiceAvailability("phone", false);
        new ZHPhoneUtils();
        ShadowServiceManager.setServiceAvailability("phone", true);
        assertEquals(0, util.dial("5551234"));
        assertEquals("5551234", phone.number);

        register(new StandInPhoneService() {
            @Override
            public boolean isBinderAlive() {
                return false;
            }
        });
        ShadowServiceManager.addBinderService("phone", ITelephony.class, phone);
        assertEquals(0, util.hangUp());
        assertEquals(0, phone.state);
    }

    @Test
    public void remoteExceptionFails() {
        util = register(new ITelephony.Stub() {
            public void dial_noui(String number) throws RemoteException {
                throw new RemoteException();
            }

            public void answerRingingCall_noui() throws RemoteException {
                throw new RemoteException();
            }

            public void endCall_noui() throws RemoteException {
                throw new RemoteException();
            }

            public void playDtmfTone(char digit, boolean timedShortTone) throws RemoteException {
                throw new RemoteException();
            }

            public int getActiveFgCallState() throws RemoteException {
                throw new RemoteException();
            }
        });
        assertFailsEveryCall();
    }

    private void assertFailsEveryCall() {
        assertEquals(-1, util.dial("5551234"));
        assertEquals(-1, util.answerPhone());
        assertEquals(-1, util.dialDtmf("1"));
        assertEquals(-1, util.hangUp());
        assertEquals(-1, util.getActiveFgCallState());
    }
}
