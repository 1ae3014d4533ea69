// Stand-in for the PrineRel ad mediation SDK's full-screen ad listener (the SDK is not served here).
package prinerel.sdk.listener;

public interface PrineRelAdListener {
    void onReady(String network, int priority);

    void onFail(int errorType);

    void onClicked(String network);

    void onShown(String network);

    void onDismiss(String network);

    void onComplete(String network);

    void onStatusChanged(int status);
}
