/*
 * Tests the Binder plumbing of the custom tabs service and callback. A proxy from
 * ServiceStub.asInterface writes each call into a Parcel that a plain Binder reads back and
 * answers. In process, asInterface returns the local stub itself. CustomTabsCallbackStub decodes
 * incoming Parcels by transaction code into its callback methods, and the Callback subclass logs
 * each call as a line.
 */
package app.customtabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomTabsTest {
    /**
     * Interface tokens the parcels carry first; each side checks that the other wrote the token it
     * expects.
     */
    static final String SERVICE = "android.support.customtabs.ICustomTabsService";
    static final String CALLBACK = "android.support.customtabs.ICustomTabsCallback";

    /** A service in another object: reads what the proxy sent and answers true except for code 3. */
    static class RemoteService extends Binder {
        /**
         * Records, in order, each code followed by what was read for it, so one flat list can be
         * compared.
         */
        final List<Object> got = new ArrayList<>();

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Throws unless the parcel starts with the service token, which proves the proxy
            // writes it before the arguments.
            data.enforceInterface(SERVICE);
            got.add(code);
            // Code 2 carries a long (warmUp). Every other code here starts with the session binder
            // (newSession with 3, mayLaunchUrl with 10).
            if (code == 2) {
                got.add(data.readLong());
            } else {
                got.add(data.readStrongBinder());
            }
            if (code == 10) {
                // An optional Bundle is preceded by an int flag, 0 meaning null and nothing
                // following. Only the url key is kept.
                got.add(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data).getString("url") : null);
            }
            reply.writeNoException();
            // Answers 0 for code 3, so newSession yields false; this shows the proxy reads the
            // reply rather than assuming true.
            reply.writeInt(code == 3 ? 0 : 1);
            return true;
        }
    }

    static Bundle bundle(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }

    static String str(Bundle b) {
        // The callbacks log only key k, so a null Bundle appears as the word null in the lines.
        return b == null ? null : b.getString("k");
    }

    /** Records each callback as a line. */
    static class Callback extends CustomTabsCallback.CustomTabsCallbackStub {
        final List<String> got = new ArrayList<>();

        @Override
        public void onNavigationEvent(int navigationEvent, Bundle extras) {
            got.add("nav " + navigationEvent + " " + str(extras));
        }

        @Override
        public void extraCallback(String callbackName, Bundle args) {
            got.add("extra " + callbackName + " " + str(args));
        }

        @Override
        public void onMessageChannelReady(Bundle extras) {
            got.add("ready " + str(extras));
        }

        @Override
        public void onPostMessage(String message, Bundle extras) {
            got.add("post " + message + " " + str(extras));
        }

        @Override
        public void onRelationshipValidationResult(int relation, Uri origin, boolean result, Bundle extras) {
            got.add("relation " + relation + " " + origin + " " + result + " " + str(extras));
        }

        @Override
        public Bundle extraCallbackWithResult(String callbackName, Bundle args) {
            got.add("withResult " + callbackName + " " + str(args));
            // Returned so the stub must write a result Bundle into the reply; it is read back
            // after the code 7 call.
            return bundle("k", "answer");
        }
    }

    @Test
    public void proxyCallsReachTheServiceAndReturnItsAnswer() throws Exception {
        RemoteService service = new RemoteService();
        Callback session = new Callback();
        // RemoteService has no local interface attached, so asInterface has to build a proxy that
        // crosses transact.
        CustomTabsService tabs = CustomTabsService.ServiceStub.asInterface(service);

        assertTrue(tabs.warmUp(7L));
        assertFalse(tabs.newSession(session));
        assertTrue(tabs.mayLaunchUrl(session, bundle("url", "http://a.example.org/")));
        // A null session travels as a null binder and a null Bundle as a 0 flag, both recorded as
        // null.
        assertTrue(tabs.mayLaunchUrl(null, null));

        // The list reads: 2, 7L from warmUp; 3 and the session from newSession; 10, the session
        // and the url from the first mayLaunchUrl; then 10, null, null from the second.
        assertEquals(Arrays.asList(2, 7L, 3, session, 10, session, "http://a.example.org/", 10, null, null), service.got);
    }

    @Test
    public void asInterfaceGivesTheLocalStubInProcess() {
        CustomTabsService.ServiceStub local = new CustomTabsService.ServiceStub() {
            @Override
            public boolean mayLaunchUrl(CustomTabsCallback sessionId, Bundle urlBundle) {
                return false;
            }

            @Override
            public boolean newSession(CustomTabsCallback sessionId) {
                return false;
            }

            @Override
            public boolean warmUp(long flags) {
                return false;
            }

            @Override
            public IBinder asBinder() {
                return this;
            }
        };
        assertSame(local, CustomTabsService.ServiceStub.asInterface(local));
        // A null binder gives null, not a proxy.
        assertNull(CustomTabsService.ServiceStub.asInterface(null));
    }

    /** Sends one call to the stub as a client would write it; returns the reply. */
    static Parcel send(IBinder stub, int code, Consumer<Parcel> args) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The callback token comes first, as a client proxy would write it; the stub checks it
        // before reading any argument.
        data.writeInterfaceToken(CALLBACK);
        args.accept(data);
        assertTrue(stub.transact(code, data, reply, 0));
        // Rethrows any exception the stub wrote into the reply, so a failed dispatch fails the
        // test here.
        reply.readException();
        return reply;
    }

    static void bundleArg(Parcel p, String value) {
        // A non-zero flag announces that a Bundle follows.
        p.writeInt(1);
        bundle("k", value).writeToParcel(p, 0);
    }

    @Test
    public void callbackStubDispatchesEachCode() throws Exception {
        Callback callback = new Callback();
        send(callback, 2, p -> { p.writeInt(5); bundleArg(p, "b2"); });
        // Flag 0 sends a null Bundle, logged as null.
        send(callback, 3, p -> { p.writeString("name"); p.writeInt(0); });
        send(callback, 4, p -> bundleArg(p, "b4"));
        send(callback, 5, p -> { p.writeString("hi"); bundleArg(p, "b5"); });
        // Code 6 sends relation 2, then flag 1 and a Uri, then 1 for result true, then flag 0 for
        // no extras.
        send(callback, 6, p -> {
            p.writeInt(2);
            p.writeInt(1);
            Uri.parse("http://o.example.org").writeToParcel(p, 0);
            p.writeInt(1);
            p.writeInt(0);
        });
        Parcel reply = send(callback, 7, p -> { p.writeString("ask"); bundleArg(p, "b7"); });

        assertEquals(Arrays.asList("nav 5 b2", "extra name null", "ready b4", "post hi b5",
                "relation 2 http://o.example.org true null", "withResult ask b7"), callback.got);
        // The reply holds a non-null flag of 1, then the Bundle returned by
        // extraCallbackWithResult.
        assertEquals(1, reply.readInt());
        assertEquals("answer", Bundle.CREATOR.createFromParcel(reply).getString("k"));

        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(CALLBACK);
        // Code 1 matches no case, so transact returns false and nothing is logged; the log still
        // holds six lines.
        assertFalse(callback.transact(1, data, Parcel.obtain(), 0));
        assertEquals(6, callback.got.size());
    }
}
