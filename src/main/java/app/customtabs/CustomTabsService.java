/*
 * Defines the client-side view of a remote service that offers warm-up, session creation and a
 * hint that a URL may be launched. asInterface returns an in-process implementation when one
 * exists, or else wraps the binder in ServiceProxy. ServiceProxy marshals each call into a Parcel,
 * sends it with a fixed transaction code and reads back a boolean. newSession and mayLaunchUrl
 * pass the callback's binder, so the service can call back into a CustomTabsCallbackStub.
 */
package app.customtabs;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CustomTabsService extends IInterface {
	boolean mayLaunchUrl(CustomTabsCallback sessionId, Bundle urlBundle) throws RemoteException;
	boolean newSession(CustomTabsCallback sessionId) throws RemoteException;
	boolean warmUp(long flags) throws RemoteException;

	abstract class ServiceStub extends Binder implements CustomTabsService {
		public ServiceStub() {
			this.attachInterface(this, "android.support.customtabs.ICustomTabsService");
		}

		/**
		 * A null binder gives null. If queryLocalInterface finds a CustomTabsService under the
		 * descriptor, it is returned as is; otherwise a new ServiceProxy wraps the binder.
		 */
		public static CustomTabsService asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface iInterface = binder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
			return (iInterface != null && iInterface instanceof CustomTabsService) ? (CustomTabsService) iInterface : new ServiceProxy(binder);
		}

		public static class ServiceProxy implements CustomTabsService {
			/**
			 * Remote binder that every transaction goes through; asBinder also returns it.
			 */
			public IBinder binder;

			public ServiceProxy(IBinder binder) {
				this.binder = binder;
			}

			@Override
			public IBinder asBinder() {
				return binder;
			}

			@Override
			public boolean warmUp(long flags) throws RemoteException {
				// Parcels come from a pool and are recycled in finally, even when transact or
				// readException throws.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
					_data.writeLong(flags);
					// Flags 0 makes this a two-way call that waits for the reply. readException
					// rethrows any exception the remote side wrote, then a nonzero int means true.
					binder.transact(2, _data, _reply, 0);
					_reply.readException();
					return (0 != _reply.readInt());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public boolean newSession(CustomTabsCallback sessionId) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
					// A null session is sent as a null binder.
					_data.writeStrongBinder((sessionId != null) ? sessionId.asBinder() : null);
					binder.transact(3, _data, _reply, 0);
					_reply.readException();
					return (0 != _reply.readInt());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public boolean mayLaunchUrl(CustomTabsCallback sessionId, Bundle urlBundle) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
					_data.writeStrongBinder((sessionId != null) ? sessionId.asBinder() : null);
					// Same flag convention the stub reads: 1 then the Bundle, or 0 for null.
					if (urlBundle != null) {
						_data.writeInt(1);
						urlBundle.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					// Code 10 here, and 2 and 3 in the other calls, must match the codes the
					// service side dispatches on.
					binder.transact(10, _data, _reply, 0);
					_reply.readException();
					return (0 != _reply.readInt());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}
}
