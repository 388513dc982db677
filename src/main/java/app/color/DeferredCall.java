/*
 * Runnable that defers one call on an InterstitialState: action 0 passes the state's stored
 * callback listener, cast to SessionListener, to handleListener, and any other action value calls
 * refreshState instead.
 */
package app.color;

public final class DeferredCall implements Runnable {
    public final int action;

    public final InterstitialState state;

    public DeferredCall(InterstitialState interstitialState, int action) {
        this.action = action;
        this.state = interstitialState;
    }

    @Override
    public final void run() {
        int action = this.action;
        InterstitialState interstitialState = this.state;
        switch (action) {
            case 0:
                interstitialState.handleListener((SessionListener) interstitialState.callbackHolder.listener);
                return;
            default:
                interstitialState.refreshState();
                return;
        }
    }
}
