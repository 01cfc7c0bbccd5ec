/*
 * Stand-in for the head unit's device framework ITelephony (not AOSP's): only the members that
 * ZHPhoneUtils calls. The build packs it into target/framework.jar, which Robolectric loads.
 */
package com.android.internal.telephony;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITelephony extends IInterface {
    void dial_noui(String number) throws RemoteException;

    void answerRingingCall_noui() throws RemoteException;

    void endCall_noui() throws RemoteException;

    void playDtmfTone(char digit, boolean timedShortTone) throws RemoteException;

    int getActiveFgCallState() throws RemoteException;

    abstract class Stub extends Binder implements ITelephony {
        private static final String DESCRIPTOR = "com.android.internal.telephony.ITelephony";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITelephony asInterface(IBinder obj) {
            return obj == null ? null : (ITelephony) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
