package com.torteren.secondmoveliveproject.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKitImpl;
import com.tencent.qcloud.tuikit.tuicallkit.base.CallingUserModel;
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingAction;
import com.tencent.trtc.TRTCCloud;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.adapter.SignDayAdapter;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;
import com.torteren.secondmoveliveproject.call.RoomExitHelper;
import com.torteren.secondmoveliveproject.dialog.CustomDialog;
import com.torteren.secondmoveliveproject.utils.DialogHelper;
import com.torteren.secondmoveliveproject.utils.cache.PersonalInfoCache;
import com.torteren.secondmoveliveproject.utils.download.DownloadManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The main screen (the launcher): checks for a new version, logs in to IM, reports me online, offers
 * sign-in, tasks and the message switch, and answers incoming calls once the balance allows.
 * Listeners are the MjMainActivity$N classes or lambdas: an anonymous class here would clash with them.
 */
public class MjMainActivity extends BaseActivity {

    public boolean isInfoShown;
    public View llInfo;
    public Dialog dialog;
    public Dialog taskDialog;
    public ImageView switchImage;
    public String switchState;
    public TextView tvSign;
    public CallSnapshotHelper snapshotHelper = new CallSnapshotHelper();
    public AddressHelper addressHelper = new AddressHelper(this);
    JSONArray signDays = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        llInfo = findViewById(R.id.ll_info);
        switchImage = findViewById(R.id.iv_switch);
        tvSign = findViewById(R.id.tv_sign);
        MinePersonalBean.DataBean me = PersonalInfoCache.getPersonalInfo(this).getData();
        switchState = me == null || !"0".equals(me.messagealert) ? "1" : "0";
        switchImage.setImageResource("1".equals(switchState) ? R.drawable.switch_on : R.drawable.switch_off);
        switchImage.setOnClickListener(new MjMainActivity$29(this));
        tvSign.setOnClickListener(new MjMainActivity$31(this));
        findViewById(R.id.tv_task).setOnClickListener(v -> showTaskDialog());
        if (me != null && !"1".equals(me.iswanshan)) {
            isInfoShown = true;
            llInfo.setVisibility(View.VISIBLE);
            new Handler(Looper.getMainLooper()).postDelayed(new MjMainActivity$1(this), 5000);
        }
        TUICallKitImpl.getInstance().setOnTimeListener(new MjMainActivity$17(this));
        TUICallKitImpl.getInstance().setOnICheckBalance(new MjMainActivity$22(this));

        showLoading();
        EasyHttp.get(BaseNetWorkAllApi.APP_VERSION).params("verint", String.valueOf(versionCode()))
                .execute(new MjMainActivity$11(this));
        EasyHttp.get(BaseNetWorkAllApi.APP_IM_LOGIN).accessToken(true).execute(new MjMainActivity$7(this));
        EasyHttp.post(BaseNetWorkAllApi.APP_ONLINE_REPORT).accessToken(true).execute(new MjMainActivity$26(this));
        refreshSignState();
    }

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

    static final class SignDays extends SimpleCallBack<String> {
        final MjMainActivity activity;

        SignDays(MjMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(String s) {
            try {
                JSONObject data = new JSONObject(s).getJSONObject("data");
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

    private void showTaskDialog() {
        taskDialog = new CustomDialog(this, R.layout.dialog_task);
        taskDialog.findViewById(R.id.iv_close).setOnClickListener(new MjMainActivity$4(this));
        taskDialog.findViewById(R.id.tv_go).setOnClickListener(new MjMainActivity$5(this));
        taskDialog.show();
    }

    static void showUpdateDialog(MjMainActivity a, boolean force, String versionName, String content, String url) {
        a.dialog = new CustomDialog(a, R.layout.dialog_update);
        a.dialog.setCancelable(!force);
        ((TextView) a.dialog.findViewById(R.id.tv_title)).setText("发现新版本 " + versionName);
        ((TextView) a.dialog.findViewById(R.id.tv_content)).setText(content);
        TextView next = a.dialog.findViewById(R.id.bt_next);
        ProgressBar progressBar = a.dialog.findViewById(R.id.progressBar);
        DownloadManager.getInstance().setDownloadListener(new MjMainActivity$13(a, next, progressBar));
        next.setOnClickListener(new MjMainActivity$14(a, url, next));
        View cancel = a.dialog.findViewById(R.id.tv_cancel);
        cancel.setVisibility(force ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(new MjMainActivity$15(a));
        a.dialog.show();
    }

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

    static void toggleSwitch(MjMainActivity a, String state) {
        EasyHttp.post(BaseNetWorkAllApi.APP_MESSAGE_SWITCH).params("state", "1".equals(state) ? "0" : "1").accessToken(true)
                .execute(new MjMainActivity$2(a, state));
    }

    static void showSignInDialog(MjMainActivity a) {
        CustomDialog signIn = new CustomDialog(a, R.layout.dialog_sign_in);
        RecyclerView days = signIn.findViewById(R.id.rv_days);
        GridLayoutManager grid = new GridLayoutManager(a, 4);
        grid.setSpanSizeLookup(new MjMainActivity$32(a));
        days.setLayoutManager(grid);
        days.setAdapter(new SignDayAdapter(a, a.signDays));
        signIn.findViewById(R.id.tv_sign_now).setOnClickListener(v -> {
            signIn.dismiss();
            a.showLoading();
            EasyHttp.post(BaseNetWorkAllApi.APP_SIGN_IN).accessToken(true).execute(new MjMainActivity$3(a));
        });
        signIn.show();
    }

    static void showSignInResult(MjMainActivity a, String message, String messageNext) {
        CustomDialog result = new CustomDialog(a, R.layout.dialog_sign_result);
        ((TextView) result.findViewById(R.id.tv_message)).setText(message);
        ((TextView) result.findViewById(R.id.tv_message_next)).setText(messageNext);
        result.findViewById(R.id.iv_close).setOnClickListener(new MjMainActivity$30(a, result));
        result.show();
    }

    static void checkBalance(MjMainActivity a, CallingUserModel model, TUICallingAction action) {
        EasyHttp.get(BaseNetWorkAllApi.APP_CALL_BALANCE).params("otherId", model.userId).accessToken(true)
                .execute(new MjMainActivity$24(a, model, action));
    }

    static void showRechargeDialog(MjMainActivity a) {
        CustomDialog recharge = new CustomDialog(a, R.layout.dialog_recharge);
        recharge.findViewById(R.id.iv_close).setOnClickListener(new MjMainActivity$28(a, recharge));
        recharge.show();
    }

    /** Reports a full minute of the call (type 3 video, 2 voice); a video call's picture goes for review. */
    static void reportCallTime(MjMainActivity a, String type, String userId) {
        EasyHttp.post(BaseNetWorkAllApi.APP_CALL_MINUTE).params("type", type).params("otherId", userId).accessToken(true)
                .execute(new MjMainActivity$20(a));
        if (AppConfig.isVideoCall) TRTCCloud.sharedInstance().snapshotVideo(userId, 0, new MjMainActivity$18(a));
    }

    static void checkAdPrompt(MjMainActivity a) {
        DialogHelper.show(a, "请文明通话，禁止传播违规内容", new MjMainActivity$25(a));
    }

    static void resetCallState(MjMainActivity a) {
        TUICallKitImpl.getInstance().hangup(new MjMainActivity$21(a));
    }
}
