/*
 * Static helpers that turn exceptions from the network layer into values callers can act on:
 * toError picks a NetworkClient.Error by the exception's type, toNetworkLayerException builds a
 * NetworkLayerException from ErrorMapper.STANDARD's mapping plus the original exception, and
 * identity returns its argument. No state is kept between calls.
 */
package app.ads.network;

import com.smaato.sdk.core.network.NetworkClient;
import com.smaato.sdk.core.network.exception.HttpsOnlyPolicyViolationException;
import com.smaato.sdk.core.network.exception.HttpsOnlyPolicyViolationOnRedirectException;
import com.smaato.sdk.core.network.exception.NetworkNotAvailableException;
import com.smaato.sdk.core.network.exception.TaskCancelledException;
import com.smaato.sdk.core.network.exception.TooManyRedirectsException;
import com.smaato.sdk.core.network.execution.ErrorMapper;
import com.smaato.sdk.core.network.execution.NetworkLayerException;

import java.io.IOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public final class NetworkErrors {
    // Maps an exception to the matching network client error by rethrowing it
    public static NetworkClient.Error toError(Exception e) {
        // The first matching catch clause wins, so the IOException subtypes sit above plain
        // IOException; SocketTimeoutException, for example, is not a SocketException, skips that
        // clause and yields TIMEOUT. A null e makes the throw raise NullPointerException, which
        // only the final Exception clause matches, giving GENERIC.
        try {
            throw e;
        } catch (TaskCancelledException e1) {
            return NetworkClient.Error.CANCELLED;
        } catch (ProtocolException e1) {
            return NetworkClient.Error.IO_ERROR;
        } catch (UnknownHostException e1) {
            return NetworkClient.Error.IO_ERROR;
        } catch (SocketException e1) {
            return NetworkClient.Error.IO_ERROR;
        } catch (NetworkNotAvailableException e1) {
            return NetworkClient.Error.NO_NETWORK_CONNECTION;
        } catch (SocketTimeoutException e1) {
            return NetworkClient.Error.TIMEOUT;
        } catch (IOException e1) {
            return NetworkClient.Error.IO_ERROR;
        } catch (HttpsOnlyPolicyViolationException | HttpsOnlyPolicyViolationOnRedirectException e1) {
            return NetworkClient.Error.GENERIC;
        } catch (TooManyRedirectsException e1) {
            return NetworkClient.Error.IO_TOO_MANY_REDIRECTS;
        } catch (Exception e1) {
            return NetworkClient.Error.GENERIC;
        }
    }

    /**
     * Wraps e in a NetworkLayerException together with whatever ErrorMapper.STANDARD maps it to,
     * keeping the original exception alongside.
     */
    public static NetworkLayerException toNetworkLayerException(Exception e) {
        return new NetworkLayerException(ErrorMapper.STANDARD.map(e), e);
    }

    public static Exception identity(Exception e) {
        return e;
    }
}
