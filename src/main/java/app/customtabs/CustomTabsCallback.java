/*
 * Declares the callback side of a binder interface through which a remote service sends navigation
 * events, messages, relation-check results and named extra callbacks back to the client.
 * CustomTabsCallbackStub is a Binder that registers itself under the interface descriptor. In
 * onTransact it reads each argument off the incoming Parcel in order and calls the matching
 * abstract method, so a subclass only implements those methods. Transaction codes 2 through 7 map
 * to one method each, and any other code goes to Binder's default handling.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface CustomTabsCallback extends IInterface {
	void extraCallback(String callbackName, Bundle args) throws RemoteException;
	Bundle extraCallbackWithResult(String callbackName, Bundle args) throws RemoteException;
	void onMessageChannelReady(Bundle extras) throws RemoteException;
	void onNavigationEvent(int navigationEvent, Bundle extras) throws RemoteException;
	void onPostMessage(String message, Bundle extras) throws RemoteException;
	void onRelationshipValidationResult(int relation, Uri requestedOrigin, boolean result, Bundle extras) throws RemoteException;

	abstract class CustomTabsCallbackStub extends Binder implements CustomTabsCallback {
		public CustomTabsCallbackStub() {
			// attachInterface registers this object as the local implementation for the
			// descriptor, so queryLocalInterface in the same process returns it directly instead
			// of a proxy.
			this.attachInterface(this, "android.support.customtabs.ICustomTabsCallback");
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			// Arguments must be read in the same order the sender wrote them; each Bundle or Uri
			// is preceded by an int flag, where 0 means null and any other value means the object
			// follows.
			switch (code) {
				// A descriptor query is answered by writing the descriptor string, with no
				// interface token to check.
				case INTERFACE_TRANSACTION:
					reply.writeString("android.support.customtabs.ICustomTabsCallback");
					return true;
				case 2:
					// enforceInterface checks that the token at the head of the parcel matches
					// this descriptor and throws SecurityException when it does not.
					data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
					onNavigationEvent(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
					reply.writeNoException();
					return true;
				case 3:
					data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
					extraCallback(data.readString(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
					reply.writeNoException();
					return true;
				case 4:
					data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
					onMessageChannelReady(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
					reply.writeNoException();
					return true;
				case 5:
					data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
					onPostMessage(data.readString(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
					reply.writeNoException();
					return true;
				case 6:
					data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
					// Read order here is: int relation, flag plus Uri, an int turned into the
					// boolean result (nonzero is true), then flag plus Bundle.
					onRelationshipValidationResult(data.readInt(), data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null, data.readInt() != 0, data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
					reply.writeNoException();
					return true;
				case 7:
					data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
					// Only code 7 returns data: after writeNoException it writes 1 followed by the
					// Bundle, or just 0 when the result is null.
					Bundle _result = extraCallbackWithResult(data.readString(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
					reply.writeNoException();
					if (_result != null) {
						reply.writeInt(1);
						_result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					} else {
						reply.writeInt(0);
					}
					return true;
			}
			// Codes not listed above, including unknown ones, are handled by Binder's default
			// onTransact.
			return super.onTransact(code, data, reply, flags);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
