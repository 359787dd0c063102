/*
 * Binder base that registers itself as its own local interface under the given descriptor and
 * routes incoming calls to dispatchTransaction, which subclasses override. Codes above
 * LAST_CALL_TRANSACTION first get Binder's default handling and reach dispatch only if unhandled.
 * User-range codes must carry this descriptor's token, which enforceInterface checks.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

@SuppressWarnings("all")
public class BinderStub extends Binder implements IInterface {

    protected BinderStub(String interfaceName) {
        attachInterface(this, interfaceName);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            boolean success = super.onTransact(code, data, reply, flags);
            if (success) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }

        return dispatchTransaction(code, data);
    }

    protected boolean dispatchTransaction(int code, Parcel data) {
        //STUB IMPLEMENTATION TO BE OVERRIDDEN
        throw null;
    }
}
