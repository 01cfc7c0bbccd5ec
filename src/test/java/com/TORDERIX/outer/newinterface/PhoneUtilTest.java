package com.TORDERIX.outer.newinterface;

import static com.TORDERIX.outer.newinterface.PhoneUtil.ACTIVE;
import static com.TORDERIX.outer.newinterface.PhoneUtil.DIALING;
import static com.TORDERIX.outer.newinterface.PhoneUtil.DISCONNECTING;
import static com.TORDERIX.outer.newinterface.PhoneUtil.IDLE;
import static com.TORDERIX.outer.newinterface.PhoneUtil.PH_STATUS_FAILED;
import static com.TORDERIX.outer.newinterface.PhoneUtil.PH_STATUS_OK;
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
    /**
     * Collects each timedShortTone flag in call order, for example "falsetrue" for one untimed
     * tone followed by one timed tone.
     */
    private final StringBuilder timed = new StringBuilder();
    private final StandInPhoneService phone = new StandInPhoneService() {
        @Override
        public void playDtmfTone(char digit, boolean timedShortTone) {
            super.playDtmfTone(digit, timedShortTone);
            timed.append(timedShortTone);
        }
    };
    private PhoneUtil util;

    /**
     * The binder is added before the ZHPhoneUtils is constructed and before the PhoneUtil instance
     * is fetched.
     */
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
        assertEquals(PH_STATUS_OK, util.dial("5551234"));
        assertEquals("5551234", phone.number);
        assertEquals(DIALING, phone.state);
    }

    @Test
    public void answerPhoneAnswersRingingCall() {
        phone.ring("5559876");
        assertEquals(PH_STATUS_OK, util.answerPhone());
        assertEquals(ACTIVE, phone.state);
    }

    @Test
    public void dtmfSendsFirstDigitOnlyAsTimedTone() {
        // Trace: '#' goes through untimed (false), then dialDtmf("123") sends only '1', timed
        // (true). This leaves tones "#1" and timed "falsetrue", and '2' and '3' never reach the
        // service.
        assertEquals(PH_STATUS_OK, util.playDtmfTone('#', false));
        assertEquals(PH_STATUS_OK, util.dialDtmf("123"));
        assertEquals("#1", phone.tones.toString());
        assertEquals("falsetrue", timed.toString());
    }

    @Test
    public void dialDtmfWithoutDigitsSendsNothing() {
        // Null and empty strings both return PH_STATUS_FAILED, and no tone reaches the service, so
        // tones stays empty.
        assertEquals(PH_STATUS_FAILED, util.dialDtmf(null));
        assertEquals(PH_STATUS_FAILED, util.dialDtmf(""));
        assertEquals("", phone.tones.toString());
    }

    @Test
    public void hangUpEndsCall() {
        util.dial("5551234");
        assertEquals(PH_STATUS_OK, util.hangUp());
        assertEquals(IDLE, phone.state);
    }

    @Test
    public void callStateIsPassedThrough() {
        phone.state = DISCONNECTING;
        assertEquals(DISCONNECTING, util.getActiveFgCallState());
    }

    @Test
    public void apiVersionIsTwo() {
        assertEquals(2, util.getApiVersion());
    }

    @Test
    public void noPhoneServiceFailsEveryCallButApiVersion() {
        // With "phone" unavailable every service call fails, yet getApiVersion still returns 2
        // without a service.
        ShadowServiceManager.setServiceAvailability("phone", false);
        new ZHPhoneUtils();
        assertFailsEveryCall();
        assertEquals(2, util.getApiVersion());
    }

    @Test
    public void phoneRegisteredLateOrRestartedIsLookedUpAgain() {
        // The service is unavailable when ZHPhoneUtils is built and available again before dial.
        // dial still reaches phone, so the lookup is not fixed at construction.
        ShadowServiceManager.setServiceAvailability("phone", false);
        new ZHPhoneUtils();
        ShadowServiceManager.setServiceAvailability("phone", true);
        assertEquals(PH_STATUS_OK, util.dial("5551234"));
        assertEquals("5551234", phone.number);

        // A binder whose isBinderAlive is false is registered, then phone replaces it, and hangUp
        // still reaches phone. The PhoneUtil returned here is discarded and util from setUp is
        // reused.
        register(new StandInPhoneService() {
            @Override
            public boolean isBinderAlive() {
                return false;
            }
        });
        ShadowServiceManager.addBinderService("phone", ITelephony.class, phone);
        assertEquals(PH_STATUS_OK, util.hangUp());
        assertEquals(IDLE, phone.state);
    }

    @Test
    public void remoteExceptionFails() {
        // Every method of this stub throws RemoteException, so each PhoneUtil call must report
        // PH_STATUS_FAILED.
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
        assertEquals(PH_STATUS_FAILED, util.dial("5551234"));
        assertEquals(PH_STATUS_FAILED, util.answerPhone());
        assertEquals(PH_STATUS_FAILED, util.dialDtmf("1"));
        assertEquals(PH_STATUS_FAILED, util.hangUp());
        assertEquals(PH_STATUS_FAILED, util.getActiveFgCallState());
    }
}
