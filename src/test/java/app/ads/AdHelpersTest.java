/*
 * Robolectric tests for small ad helpers. They check how NetworkErrors maps exceptions to
 * NetworkClient errors and wraps them in a NetworkLayerException. They check that the three
 * Disposable kinds join a list and cancel or remove what they hold. They also check that the
 * forwarding functions, callable and error mapper hand back their input object itself.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import app.ads.disposable.FutureDisposable;
import app.ads.disposable.MainThreadTaskDisposable;
import app.ads.disposable.ScheduledTaskDisposable;
import app.ads.function.CheckedIdentityFunction;
import app.ads.function.FlowErrorCallable;
import app.ads.function.FlowIdentityFunction;
import app.ads.function.IdentityFunction;
import app.ads.function.RegistryXmlParserFunction;
import app.ads.function.VerificationMapperFunction;
import app.ads.network.NetworkErrors;
import app.ads.network.PassThroughErrorMapper;

import com.smaato.sdk.core.network.NetworkClient.Error;
import com.smaato.sdk.core.network.exception.HttpsOnlyPolicyViolationException;
import com.smaato.sdk.core.network.exception.HttpsOnlyPolicyViolationOnRedirectException;
import com.smaato.sdk.core.network.exception.NetworkNotAvailableException;
import com.smaato.sdk.core.network.exception.TaskCancelledException;
import com.smaato.sdk.core.network.exception.TooManyRedirectsException;
import com.smaato.sdk.core.network.execution.NetworkLayerException;
import com.smaato.sdk.util.Disposable;
import com.smaato.sdk.util.MainScheduler;
import com.smaato.sdk.video.vast.model.Verification;

import java.io.IOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdHelpersTest {

    @Test
    public void networkErrorsMapEachExceptionToItsError() {
        // One exception per case, in the same order as the expected error list below, so a new
        // case must go in at the same position in both.
        Exception[] thrown = {
            new TaskCancelledException(), new ProtocolException(), new UnknownHostException(),
            new SocketException(), new NetworkNotAvailableException(), new SocketTimeoutException(),
            new IOException(), new HttpsOnlyPolicyViolationException(),
            new HttpsOnlyPolicyViolationOnRedirectException(), new TooManyRedirectsException(),
            new IllegalStateException(),
        };
        List<Error> errors = new ArrayList<>();
        for (Exception e : thrown) {
            errors.add(NetworkErrors.toError(e));
        }
        // ProtocolException, UnknownHostException, SocketException and plain IOException all fall
        // under IO_ERROR. The two HTTPS-only violations and the unrelated IllegalStateException
        // map to GENERIC.
        assertEquals(Arrays.asList(Error.CANCELLED, Error.IO_ERROR, Error.IO_ERROR, Error.IO_ERROR,
                Error.NO_NETWORK_CONNECTION, Error.TIMEOUT, Error.IO_ERROR, Error.GENERIC, Error.GENERIC,
                Error.IO_TOO_MANY_REDIRECTS, Error.GENERIC), errors);

        Exception timeout = new SocketTimeoutException();
        // The wrapper carries the mapped type, here TIMEOUT for a socket timeout, and keeps the
        // original exception as its cause by identity.
        NetworkLayerException wrapped = NetworkErrors.toNetworkLayerException(timeout);
        assertEquals(Error.TIMEOUT, wrapped.getErrorType());
        assertSame(timeout, wrapped.getCause());
    }

    @Test
    public void disposablesJoinACollectionAndDisposeWhatTheyHold() throws Exception {
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        // Both futures are scheduled an hour out, so neither can run or finish before dispose
        // cancels it, and isCancelled then reflects dispose alone.
        ScheduledFuture<?> f1 = executor.schedule(() -> { }, 1, TimeUnit.HOURS);
        ScheduledFuture<?> f2 = executor.schedule(() -> { }, 1, TimeUnit.HOURS);
        Handler handler = new Handler(Looper.getMainLooper());
        List<String> ran = new ArrayList<>();
        // Kept in a variable so MainThreadTaskDisposable can remove this exact Runnable from the
        // handler; the second, anonymous post must survive.
        Runnable dropped = () -> ran.add("dropped");
        handler.post(dropped);
        handler.post(() -> ran.add("kept"));

        List<Disposable> all = new ArrayList<>();
        new FutureDisposable(f1).addTo(all);
        new ScheduledTaskDisposable(f2).addTo(all);
        // The MainScheduler wraps the same main-looper handler that holds both posts, so disposing
        // removes the dropped runnable from that queue.
        new MainThreadTaskDisposable(new MainScheduler(handler), dropped).addTo(all);
        assertEquals(3, all.size());
        for (Disposable d : all) {
            d.dispose();
        }
        // The main looper runs its queue only now; both posts were still pending, so only the one
        // not removed by dispose runs.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(f1.isCancelled() && f2.isCancelled());
        assertEquals(Arrays.asList("kept"), ran);
        executor.shutdownNow();

        // The first element is the FutureDisposable. addTo rejects a null collection with a
        // NullPointerException whose message names the parameter.
        NullPointerException e = assertThrows(NullPointerException.class, () -> all.get(0).addTo(null));
        assertEquals("'disposables' specified as non-null is null", e.getMessage());
    }

    @Test
    public void forwardersReturnTheirInput() throws Throwable {
        Object input = new Object();
        HashMap<Object, Object> map = new HashMap<>();
        Exception error = new IOException();
        // Each forwarder must return the very object it received, so the checks use assertSame
        // (identity) rather than equals.
        assertSame(input, IdentityFunction.INSTANCE.apply(input));
        assertSame(input, FlowIdentityFunction.INSTANCE.apply(input));
        assertSame(input, CheckedIdentityFunction.INSTANCE.apply(input));
        assertSame("vast", RegistryXmlParserFunction.INSTANCE.apply("vast"));
        // The mapper ignores the Verification and returns the same map it was given.
        assertSame(map, VerificationMapperFunction.INSTANCE.apply(new Verification(), map));
        assertSame(error, new FlowErrorCallable(error).call());
        assertSame(error, PassThroughErrorMapper.INSTANCE.map(error));
    }
}
