/*
 * Runs the main screen. onCreate binds the views and registers a timer hook and a balance-check
 * hook on the TUICallKitImpl singleton. It then fires four independent requests: version, IM login
 * code, online report and sign-in days. Each reply is a static nested callback that holds the
 * activity and writes its public fields (switchState, signDays, dialog, taskDialog, tvSign). Those
 * fields are how dialogs, click handlers and replies share state. The IM login stores the code in
 * RoomExitHelper.txCode, and later call snapshots read it from there. In a call, each full minute
 * is reported, and a failed report hangs up the call.
 */
package com.torteren.secondmoveliveproject.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.spg.common.AppConfig;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.RxRetrofitHttp.utils.DoubleUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKitImpl;
import com.tencent.qcloud.tuikit.tuicallkit.base.CallingUserModel;
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingAction;
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager;
import com.tencent.qcloud.tuikit.tuicallkit.view.function.TUICallingWaitFunctionView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudListener;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.adapter.SignDayAdapter;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;
import com.torteren.secondmoveliveproject.call.RoomExitHelper;
import com.torteren.secondmoveliveproject.dialog.CustomDialog;
import com.torteren.secondmoveliveproject.utils.DialogHelper;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.cache.PersonalInfoCache;
import com.torteren.secondmoveliveproject.utils.download.DownloadCallback;
import com.torteren.secondmoveliveproject.utils.download.DownloadManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The main screen (the launcher): checks for a new version, logs in to IM, reports me online, offers
 * sign-in, tasks and the message switch, and answers incoming calls once the balance allows.
 */
public class MjMainActivity extends BaseActivity {

    /**
     * True while the info bar is visible. HideInfoBar sets it back to false.
     */
    public boolean isInfoShown;
    public View llInfo;
    /**
     * The latest update dialog. UpdateClick and CancelUpdate dismiss whatever this holds.
     */
    public Dialog dialog;
    /**
     * The latest task dialog. It is replaced on each showTaskDialog call, and CloseTaskDialog and
     * OpenTaskCenter dismiss it.
     */
    public Dialog taskDialog;
    public ImageView switchImage;
    /**
     * "1" means on and "0" means off. It changes only in SwitchReply, after the server returns
     * code 0.
     */
    public String switchState;
    public TextView tvSign;
    public CallSnapshotHelper snapshotHelper = new CallSnapshotHelper();
    /**
     * Built in a field initializer, so it gets the activity before onCreate runs.
     */
    public AddressHelper addressHelper = new AddressHelper(this);
    /**
     * Empty until SignDays succeeds. The sign-in dialog reads whatever array is here when it
     * opens.
     */
    JSONArray signDays = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        llInfo = findViewById(R.id.ll_info);
        switchImage = findViewById(R.id.iv_switch);
        tvSign = findViewById(R.id.tv_sign);
        MinePersonalBean.DataBean me = PersonalInfoCache.getPersonalInfo(this).getData();
        // A missing profile or any messagealert other than "0" counts as on. For example, "0"
        // gives "0", while null or "2" gives "1".
        switchState = me == null || !"0".equals(me.messagealert) ? "1" : "0";
        switchImage.setImageResource("1".equals(switchState) ? R.drawable.switch_on : R.drawable.switch_off);
        switchImage.setOnClickListener(new SwitchClick(this));
        tvSign.setOnClickListener(new SignClick(this));
        findViewById(R.id.tv_task).setOnClickListener(v -> showTaskDialog());
        // The bar shows only when the profile exists and iswanshan is not "1". It hides itself
        // after 5000 ms.
        if (me != null && !"1".equals(me.iswanshan)) {
            isInfoShown = true;
            llInfo.setVisibility(View.VISIBLE);
            // A main-looper Handler runs HideInfoBar on the UI thread, where the view may be
            // changed.
            new Handler(Looper.getMainLooper()).postDelayed(new HideInfoBar(this), 5000);
        }
        // Both listeners go on the call kit singleton and keep a reference to this activity.
        TUICallKitImpl.getInstance().setOnTimeListener(new CallTimer(this));
        TUICallKitImpl.getInstance().setOnICheckBalance(new BalanceCheck(this));

        // VersionReply, LoginCodeReply and their onError branches all call hideLoading, so the
        // first of those replies to arrive clears the spinner.
        showLoading();
        // The installed versionCode, or 0 when it can't be read, is sent so the server can decide
        // updatestate.
        EasyHttp.get(BaseNetWorkAllApi.APP_VERSION).params("verint", String.valueOf(versionCode()))
                .execute(new VersionReply(this));
        EasyHttp.get(BaseNetWorkAllApi.APP_IM_LOGIN).accessToken(true).execute(new LoginCodeReply(this));
        EasyHttp.post(BaseNetWorkAllApi.APP_ONLINE_REPORT).accessToken(true).execute(new OnlineReportReply(this));
        refreshSignState();
    }

    /**
     * Reads versionCode from the package manager. Any exception during the lookup yields 0.
     */
    private int versionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Loads the sign-in days and whether today is signed. */
    public void refreshSignState() {
        EasyHttp.get(BaseNetWorkAllApi.APP_SIGN_DAYS).accessToken(true).execute(new SignDays(this));
    }

    /**
     * Reads data.days and data.signedToday. On a JSON error both the array and the label keep
     * their old values, and a failed request changes nothing.
     */
    static final class SignDays extends SimpleCallBack<String> {
        final MjMainActivity activity;

        SignDays(MjMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(String s) {
            try {
                JSONObject data = new JSONObject(s).getJSONObject("data");
                // This replaces the field with a new array. An adapter already built on the old
                // array keeps showing it.
                activity.signDays = data.getJSONArray("days");
                activity.tvSign.setText(data.getBoolean("signedToday") ? "已签到" : "签到");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(ApiException e) {
        }
    }

    /**
     * Each call builds a new dialog and overwrites taskDialog, so the close and open handlers act
     * on the newest one.
     */
    private void showTaskDialog() {
        taskDialog = new CustomDialog(this, R.layout.dialog_task);
        taskDialog.findViewById(R.id.iv_close).setOnClickListener(new CloseTaskDialog(this));
        taskDialog.findViewById(R.id.tv_go).setOnClickListener(new OpenTaskCenter(this));
        taskDialog.show();
    }

    /**
     * A forced update makes the dialog non-cancelable and hides the cancel button. An optional one
     * allows both.
     */
    static void showUpdateDialog(MjMainActivity a, boolean force, String versionName, String content, String url) {
        a.dialog = new CustomDialog(a, R.layout.dialog_update);
        a.dialog.setCancelable(!force);
        ((TextView) a.dialog.findViewById(R.id.tv_title)).setText("发现新版本 " + versionName);
        ((TextView) a.dialog.findViewById(R.id.tv_content)).setText(content);
        TextView next = a.dialog.findViewById(R.id.bt_next);
        ProgressBar progressBar = a.dialog.findViewById(R.id.progressBar);
        // The listener on the DownloadManager singleton is replaced on every call, so progress
        // always goes to this dialog's button and bar.
        DownloadManager.getInstance().setDownloadListener(new DownloadProgress(a, next, progressBar));
        next.setOnClickListener(new UpdateClick(a, url, next));
        View cancel = a.dialog.findViewById(R.id.tv_cancel);
        cancel.setVisibility(force ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(new CancelUpdate(a));
        a.dialog.show();
    }

    /**
     * Stores loginCode in RoomExitHelper.txCode before logging in. SnapshotTaken later sends that
     * value as the call code.
     */
    static void loginTencent(MjMainActivity a, String loginCode, String userSig, String gfqun) {
        RoomExitHelper.txCode = loginCode;
        V2TIMManager.getInstance().login(loginCode, userSig, new ImLogin(gfqun));
    }

    /** After the IM login, joins the official group. */
    static final class ImLogin implements V2TIMCallback {
        final String group;

        ImLogin(String group) {
            this.group = group;
        }

        @Override
        public void onSuccess() {
            V2TIMManager.getInstance().joinGroup(group, "", null);
        }

        @Override
        public void onError(int code, String desc) {
        }
    }

    /**
     * Sends the opposite of the current state, so "1" posts "0" and "0" posts "1". The icon
     * changes only after SwitchReply sees code 0.
     */
    static void toggleSwitch(MjMainActivity a, String state) {
        EasyHttp.post(BaseNetWorkAllApi.APP_MESSAGE_SWITCH).params("state", "1".equals(state) ? "0" : "1").accessToken(true)
                .execute(new SwitchReply(a, state));
    }

    static void showSignInDialog(MjMainActivity a) {
        CustomDialog signIn = new CustomDialog(a, R.layout.dialog_sign_in);
        RecyclerView days = signIn.findViewById(R.id.rv_days);
        // Uses four columns, with SignDaySpans making position 6 two columns wide. Seven days
        // therefore fill two rows: positions 0–3, then 4, 5 and the wide 6, which is 1+1+2=4.
        GridLayoutManager grid = new GridLayoutManager(a, 4);
        grid.setSpanSizeLookup(new SignDaySpans(a));
        days.setLayoutManager(grid);
        days.setAdapter(new SignDayAdapter(a, a.signDays));
        // The picker closes before the spinner shows. SignInReply hides the spinner on both
        // success and error.
        signIn.findViewById(R.id.tv_sign_now).setOnClickListener(v -> {
            signIn.dismiss();
            a.showLoading();
            EasyHttp.post(BaseNetWorkAllApi.APP_SIGN_IN).accessToken(true).execute(new SignInReply(a));
        });
        signIn.show();
    }

    static void showSignInResult(MjMainActivity a, String message, String messageNext) {
        CustomDialog result = new CustomDialog(a, R.layout.dialog_sign_result);
        ((TextView) result.findViewById(R.id.tv_message)).setText(message);
        ((TextView) result.findViewById(R.id.tv_message_next)).setText(messageNext);
        result.findViewById(R.id.iv_close).setOnClickListener(new CloseDialog(result));
        result.show();
    }

    /**
     * The balance is asked for against the other party's userId. BalanceReply then either accepts
     * the call or opens the recharge dialog.
     */
    static void checkBalance(MjMainActivity a, CallingUserModel model, TUICallingAction action) {
        EasyHttp.get(BaseNetWorkAllApi.APP_CALL_BALANCE).params("otherId", model.userId).accessToken(true)
                .execute(new BalanceReply(a, model, action));
    }

    static void showRechargeDialog(MjMainActivity a) {
        CustomDialog recharge = new CustomDialog(a, R.layout.dialog_recharge);
        recharge.findViewById(R.id.iv_close).setOnClickListener(new CloseDialog(recharge));
        recharge.show();
    }

    /** Reports a full minute of the call (type 3 video, 2 voice); a video call's picture goes for review. */
    static void reportCallTime(MjMainActivity a, String type, String userId) {
        // CallMinuteReply hangs up the call on a non-zero code, on unreadable JSON and on request
        // failure.
        EasyHttp.post(BaseNetWorkAllApi.APP_CALL_MINUTE).params("type", type).params("otherId", userId).accessToken(true)
                .execute(new CallMinuteReply(a));
        // Snapshots are taken only in video calls, of the remote user's stream (type 0). The
        // bitmap reaches SnapshotTaken, which uploads it.
        if (AppConfig.isVideoCall) TRTCCloud.sharedInstance().snapshotVideo(userId, 0, new SnapshotTaken(a));
    }

    /**
     * The prompt only informs the user, because PromptOk does nothing on confirm.
     */
    static void checkAdPrompt(MjMainActivity a) {
        DialogHelper.show(a, "请文明通话，禁止传播违规内容", new PromptOk(a));
    }

    static void resetCallState(MjMainActivity a) {
        // HangupDone resets the status to None on both outcomes.
        TUICallKitImpl.getInstance().hangup(new HangupDone(a));
    }

    static final class HideInfoBar implements Runnable {
        final MjMainActivity activity;

        HideInfoBar(MjMainActivity activity) {
            this.activity = activity;
        }

        public void run() {
            activity.isInfoShown = false;
            activity.llInfo.setVisibility(View.GONE);
        }
    }

    /**
     * state holds the value from before the request. On code 0 the icon and switchState move to
     * the other value, and the msg is toasted whatever the code.
     */
    static final class SwitchReply extends SimpleCallBack<String> {
        final MjMainActivity activity;
        final String state;

        SwitchReply(MjMainActivity activity, String state) {
            this.activity = activity;
            this.state = state;
        }

        public void onSuccess(String s) {
            try {
                JSONObject json = new JSONObject(s);
                if (json.optInt("code") == 0) {
                    if (state.equals("1")) {
                        activity.switchImage.setImageResource(R.drawable.switch_off);
                        activity.switchState = "0";
                    } else {
                        activity.switchImage.setImageResource(R.drawable.switch_on);
                        activity.switchState = "1";
                    }
                }
                ToastUtils.showToast(json.optString("msg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public void onError(ApiException e) {
        }
    }

    /**
     * On code 0 it updates the label and background, shows the result dialog and reloads the days.
     * Otherwise it toasts msg. Catching Exception also covers a missing data object, because
     * optJSONObject then returns null.
     */
    static final class SignInReply extends SimpleCallBack<String> {
        final MjMainActivity activity;

        SignInReply(MjMainActivity activity) {
            this.activity = activity;
        }

        public void onSuccess(String s) {
            activity.hideLoading();
            try {
                JSONObject json = new JSONObject(s);
                if (json.getInt("code") == 0) {
                    activity.tvSign.setText("已签到");
                    activity.tvSign.setBackgroundResource(R.drawable.signin_btn_shape);
                    JSONObject data = json.optJSONObject("data");
                    showSignInResult(activity, data.optString("message"), data.optString("messageNext"));
                    // Reloads the days so signDays and the label match the new sign-in.
                    activity.refreshSignState();
                    return;
                }
                ToastUtils.showToast(json.getString("msg"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onError(ApiException e) {
            activity.hideLoading();
        }
    }

    static final class CloseTaskDialog implements View.OnClickListener {
        final MjMainActivity activity;

        CloseTaskDialog(MjMainActivity activity) {
            this.activity = activity;
        }

        public void onClick(View view) {
            activity.taskDialog.dismiss();
        }
    }

    static final class OpenTaskCenter implements View.OnClickListener {
        final MjMainActivity activity;

        OpenTaskCenter(MjMainActivity activity) {
            this.activity = activity;
        }

        public void onClick(View view) {
            // The dialog is dismissed after the task center starts, whichever dialog taskDialog
            // currently refers to.
            activity.startActivity(new Intent(activity, TaskCenterActivity.class));
            activity.taskDialog.dismiss();
        }
    }

    static final class LoginCodeReply extends SimpleCallBack<String> {
        final MjMainActivity activity;

        LoginCodeReply(MjMainActivity activity) {
            this.activity = activity;
        }

        public void onSuccess(String s) {
            activity.hideLoading();
            try {
                JSONObject json = new JSONObject(s);
                if (json.getInt("code") == 0) {
                    // getString followed by a new parse accepts data either as a nested object,
                    // which Android's org.json turns into a string, or as a JSON-encoded string.
                    JSONObject data = new JSONObject(json.getString("data"));
                    String loginCode = data.getString("logincode");
                    String userSig = data.getString("userSig");
                    String group = data.getString("gfqun");
                    SharedPreferencesUtils.saveString(activity, "logincode", loginCode);
                    // loginCode must be a decimal integer string for this parse.
                    activity.userDataBean.tengxuncode = Integer.parseInt(loginCode);
                    loginTencent(activity, loginCode, userSig, group);
                } else {
                    ToastUtils.showToast(json.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public void onError(ApiException e) {
            activity.hideLoading();
        }
    }

    /**
     * updatestate 1 shows an optional update and 2 a forced one. Any other value, a non-zero code
     * or any parse error shows nothing, because the catch is empty.
     */
    static final class VersionReply extends SimpleCallBack<String> {
        final MjMainActivity activity;

        VersionReply(MjMainActivity activity) {
            this.activity = activity;
        }

        public void onSuccess(String s) {
            activity.hideLoading();
            try {
                JSONObject json = new JSONObject(s);
                if (json.getInt("code") == 0) {
                    JSONObject data = new JSONObject(json.getString("data"));
                    String content = data.getString("content");
                    int updateState = data.getInt("updatestate");
                    String url = data.getString("url");
                    String urlNew = data.getString("urlnew");
                    // The value is unused, but getString throws when verint is missing, so no
                    // dialog appears without it.
                    data.getString("verint");
                    String versionName = data.getString("vername");
                    if (updateState == 1) {
                        // Non-production builds download from urlnew and production builds from
                        // url.
                        showUpdateDialog(activity, false, versionName, content, !AppConfig.isProduction ? urlNew : url);
                    } else if (updateState == 2) {
                        showUpdateDialog(activity, true, versionName, content, !AppConfig.isProduction ? urlNew : url);
                    }
                }
            } catch (Exception e) {
            }
        }

        public void onError(ApiException e) {
            activity.hideLoading();
        }
    }

    /**
     * Each download event is posted with runOnUiThread, so the button and bar are changed on the
     * UI thread whatever thread the manager reports from.
     */
    static final class DownloadProgress implements DownloadManager.DownloadListener {
        final MjMainActivity activity;
        final TextView next;
        final ProgressBar progressBar;

        private static void showProgress(ProgressBar progressBar, int progress, TextView next) {
            progressBar.setProgress(progress);
            // The percentage is shown in the button text. For example, 42 shows "下载42%".
            next.setText("下载" + progress + "%");
        }

        DownloadProgress(MjMainActivity activity, TextView next, ProgressBar progressBar) {
            this.activity = activity;
            this.next = next;
            this.progressBar = progressBar;
        }

        private static void showDownloading(TextView next, ProgressBar progressBar) {
            next.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
        }

        private static void enableButton(TextView next) {
            next.setEnabled(true);
        }

        private static void showDownloadComplete(TextView next) {
            next.setEnabled(true);
            // UpdateClick compares the button text against this exact string to decide whether to
            // open the file. The two strings must stay identical.
            next.setText("下载完成");
        }

        public void onStart() {
            activity.runOnUiThread(() -> showDownloading(next, progressBar));
        }

        public void onError() {
            activity.runOnUiThread(() -> enableButton(next));
        }

        public void onComplete() {
            activity.runOnUiThread(() -> showDownloadComplete(next));
        }

        public void updateProgress(int progress) {
            activity.runOnUiThread(() -> showProgress(progressBar, progress, next));
        }
    }

    static final class UpdateClick implements View.OnClickListener {
        final MjMainActivity activity;
        final TextView next;
        final String url;

        UpdateClick(MjMainActivity activity, String url, TextView next) {
            this.activity = activity;
            this.url = url;
            this.next = next;
        }

        /**
         * An empty url only closes the dialog. A finished download opens the file, and anything
         * else starts the download.
         */
        public void onClick(View view) {
            if (url.equals("")) {
                activity.dialog.dismiss();
            } else if (TextUtils.equals(next.getText().toString(), "下载完成")) {
                DownloadManager.getInstance().openFile(activity);
            } else {
                // This callback is empty. The button and bar are driven by the DownloadProgress
                // listener installed in showUpdateDialog.
                DownloadManager.getInstance().getDownloader().setCallback(new DownloadCallback() {
                    public void onStart() {
                    }

                    public void progress(int progress) {
                    }
                }).startDownload(activity, url);
            }
        }
    }

    static final class CancelUpdate implements View.OnClickListener {
        final MjMainActivity activity;

        CancelUpdate(MjMainActivity activity) {
            this.activity = activity;
        }

        public void onClick(View view) {
            activity.dialog.dismiss();
        }
    }

    /**
     * seconds is the elapsed call time. Each multiple of 60 reports a minute, for example 60 and
     * 120. In video calls only, the prompt appears at exactly 10, 30 and 50 seconds, which all
     * fall in the first minute.
     */
    static final class CallTimer implements TUICallKitImpl.OnTimeListener {
        final MjMainActivity activity;

        CallTimer(MjMainActivity activity) {
            this.activity = activity;
        }

        public void timeChange(int seconds, CallingUserModel model) {
            System.out.println("--------> currentVideo  " + AppConfig.isVideoCall);
            System.out.println("--------> time  " + seconds);
            if (seconds % 60 == 0) {
                // When DoubleUtils.isFastDoubleClick() returns true, this tick is dropped without
                // a report, and the prompt check below is skipped too.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Type "3" is sent for video and "2" for voice, together with the other party's
                // id.
                reportCallTime(activity, AppConfig.isVideoCall ? "3" : "2", model.userId);
            }
            if ((seconds == 10 || seconds == 30 || seconds == 50) && AppConfig.isVideoCall) {
                checkAdPrompt(activity);
            }
        }
    }

    static final class SnapshotTaken implements TRTCCloudListener.TRTCSnapshotListener {
        final MjMainActivity activity;

        SnapshotTaken(MjMainActivity activity) {
            this.activity = activity;
        }

        public void onSnapshotComplete(Bitmap bitmap) {
            // Uses the code stored at IM login, not a value carried by the snapshot.
            activity.snapshotHelper.uploadSnapshot(bitmap, RoomExitHelper.txCode, activity);
        }
    }

    /**
     * A successful report is ignored, and a failure is only printed.
     */
    static final class SnapshotReportReply extends SimpleCallBack<String> {
        final MjMainActivity activity;

        SnapshotReportReply(MjMainActivity activity) {
            this.activity = activity;
        }

        public void onSuccess(String s) {
        }

        public void onError(ApiException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only code 0 keeps the call going. A non-zero code toasts msg and hangs up, and an unreadable
     * body or failed request also hangs up. Any minute that can't be confirmed ends the call.
     */
    static final class CallMinuteReply extends SimpleCallBack<String> {
        final MjMainActivity activity;

        CallMinuteReply(MjMainActivity activity) {
            this.activity = activity;
        }

        public void onSuccess(String s) {
            try {
                JSONObject json = new JSONObject(s);
                if (json.optInt("code") == 0) {
                    System.out.println("----------> onSuccess");
                } else {
                    resetCallState(activity);
                    ToastUtils.showToast(json.optString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                resetCallState(activity);
            }
        }

        public void onError(ApiException e) {
            e.printStackTrace();
            resetCallState(activity);
            System.out.println("----------> ");
        }
    }

    /**
     * The status goes to None on both success and error, so the kit leaves the calling state even
     * if the hangup call fails.
     */
    static final class HangupDone implements TUICommonDefine.Callback {
        final MjMainActivity activity;

        HangupDone(MjMainActivity activity) {
            this.activity = activity;
        }

        public void onSuccess() {
            TUICallingStatusManager.sharedInstance(activity).updateCallStatus(TUICallDefine.Status.None);
        }

        public void onError(int code, String desc) {
            TUICallingStatusManager.sharedInstance(activity).updateCallStatus(TUICallDefine.Status.None);
        }
    }

    static final class BalanceCheck implements TUICallingWaitFunctionView.OnICheckBalance {
        final MjMainActivity activity;

        BalanceCheck(MjMainActivity activity) {
            this.activity = activity;
        }

        /**
         * When the guard returns true, the incoming call is neither accepted nor sent to recharge
         * by this handler.
         */
        public void checkout(TUICallingAction action, CallingUserModel model) {
            if (!DoubleUtils.isFastDoubleClick()) {
                checkBalance(activity, model, action);
            }
        }
    }

    /**
     * Trace for the accept-or-recharge decision. With video available, videoPrice "10", diamonds 5
     * and freetime 0, the recharge dialog opens. With freetime 2 and no audio, the first test
     * fails and the second passes, so the call is accepted. The prices must parse as integers.
     */
    static final class BalanceReply extends SimpleCallBack<String> {
        final MjMainActivity activity;
        final TUICallingAction action;
        final CallingUserModel model;

        BalanceReply(MjMainActivity activity, CallingUserModel model, TUICallingAction action) {
            this.activity = activity;
            this.model = model;
            this.action = action;
        }

        public void onSuccess(String s) {
            try {
                JSONObject json = new JSONObject(s);
                if (json.optInt("code") == 0) {
                    JSONObject data = json.optJSONObject("data");
                    int diamonds = data.optInt("diamonds");
                    String videoPrice = data.optString("videoPrice");
                    String voicePrice = data.optString("voicePrice");
                    int freeTime = data.optInt("freetime");
                    // The other party's id is stored in RoomExitHelper before the decision is
                    // taken.
                    RoomExitHelper.sendUserId = data.optString("otherId");
                    if (model.isVideoAvailable && Integer.parseInt(videoPrice) > diamonds && freeTime <= 0) {
                        showRechargeDialog(activity);
                    } else if (!model.isAudioAvailable || Integer.parseInt(voicePrice) <= diamonds) {
                        action.accept(null);
                    } else {
                        showRechargeDialog(activity);
                    }
                } else {
                    // A non-zero code shows only the message, and the call is neither accepted nor
                    // refused here.
                    ToastUtils.showToast(json.optString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public void onError(ApiException e) {
            ToastUtils.showToast(e.getMessage());
        }
    }

    static final class PromptOk implements DialogHelper.ActionListener {
        final MjMainActivity activity;

        PromptOk(MjMainActivity activity) {
            this.activity = activity;
        }

        /**
         * Empty by design of the prompt: confirming only closes it.
         */
        public void onOk() {
        }
    }

    static final class OnlineReportReply extends SimpleCallBack<Object> {
        final MjMainActivity activity;

        OnlineReportReply(MjMainActivity activity) {
            this.activity = activity;
        }

        /**
         * After the online report succeeds, an empty address in the cached profile opens the
         * address dialog.
         */
        public void onSuccess(Object o) {
            if (TextUtils.isEmpty(PersonalInfoCache.getPersonalInfo(activity).getData().getAddress())) {
                activity.addressHelper.showAddressDialog();
            }
        }

        public void onError(ApiException e) {
            activity.hideLoading();
        }
    }

    /** Closes the recharge and the sign-in result dialogs. */
    static final class CloseDialog implements View.OnClickListener {
        final CustomDialog dialog;

        CloseDialog(CustomDialog dialog) {
            this.dialog = dialog;
        }

        public void onClick(View view) {
            dialog.dismiss();
        }
    }

    static final class SwitchClick implements View.OnClickListener {
        final MjMainActivity activity;

        SwitchClick(MjMainActivity activity) {
            this.activity = activity;
        }

        public void onClick(View view) {
            // Passes the state as it is now, and toggleSwitch sends its opposite.
            toggleSwitch(activity, activity.switchState);
        }
    }

    static final class SignClick implements View.OnClickListener {
        final MjMainActivity activity;

        SignClick(MjMainActivity activity) {
            this.activity = activity;
        }

        public void onClick(View view) {
            // Shows whatever signDays holds at this moment.
            showSignInDialog(activity);
        }
    }

    static final class SignDaySpans extends GridLayoutManager.SpanSizeLookup {
        final MjMainActivity activity;

        SignDaySpans(MjMainActivity activity) {
            this.activity = activity;
        }

        /**
         * The seventh item (position 6) spans two of the four columns, and every other item spans
         * one.
         */
        public int getSpanSize(int position) {
            return position == 6 ? 2 : 1;
        }
    }
}
