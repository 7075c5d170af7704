package com.tencent.qcloud.tuikit.tuicallkit;

import android.os.Handler;
import android.os.Looper;

import com.spg.common.AppConfig;
import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.base.CallingUserModel;
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingAction;
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager;
import com.tencent.qcloud.tuikit.tuicallkit.view.function.TUICallingWaitFunctionView;

/**
 * Stand-in for Tencent's call kit (no UI, no media: those need native libraries and Tencent's cloud). It
 * holds what the app registers; {@link #incomingCall} is the host's side making a call come in. Answering
 * asks the registered balance check, which may accept; while the call lasts its seconds tick to the
 * OnTimeListener on the main looper. Hanging up ends it. A call's media is set on the app's
 * AppConfig.isVideoCall.
 */
public class TUICallKitImpl {

    public interface OnTimeListener {
        void timeChange(int seconds, CallingUserModel model);
    }

    private static final TUICallKitImpl instance = new TUICallKitImpl();
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnTimeListener timeListener;
    private TUICallingWaitFunctionView.OnICheckBalance checkBalance;
    private CallingUserModel caller;
    private int seconds;
    private final Runnable tick = this::tick;

    public static TUICallKitImpl getInstance() {
        return instance;
    }

    public void setOnTimeListener(OnTimeListener listener) {
        timeListener = listener;
    }

    public void setOnICheckBalance(TUICallingWaitFunctionView.OnICheckBalance listener) {
        checkBalance = listener;
    }

    /** A call from [model] comes in, and the user taps answer. */
    public void incomingCall(CallingUserModel model) {
        caller = model;
        AppConfig.isVideoCall = model.isVideoAvailable;
        TUICallingStatusManager.sharedInstance(null).updateCallStatus(TUICallDefine.Status.Waiting);
        checkBalance.checkout(new TUICallingAction(), model);
    }

    public void accept(TUICommonDefine.Callback callback) {
        if (caller == null) {
            if (callback != null) callback.onError(-1, "no call");
            return;
        }
        TUICallingStatusManager.sharedInstance(null).updateCallStatus(TUICallDefine.Status.Accept);
        seconds = 0;
        main.postDelayed(tick, 1000);
        if (callback != null) callback.onSuccess();
    }

    public void hangup(TUICommonDefine.Callback callback) {
        main.removeCallbacks(tick);
        boolean inCall = caller != null;
        caller = null;
        main.post(() -> {
            if (inCall) callback.onSuccess(); else callback.onError(-1, "no call");
        });
    }

    private void tick() {
        seconds++;
        if (timeListener != null) timeListener.timeChange(seconds, caller);
        if (caller != null) main.postDelayed(tick, 1000);
    }
}
