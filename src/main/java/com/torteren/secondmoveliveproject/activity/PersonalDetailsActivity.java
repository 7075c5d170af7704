/*
 * Shows a user's profile. onCreate reads the extras and falls back to the logged-in user's id,
 * then loadUserData fetches that user with a token and timestamp and parses the reply with Gson. A
 * non-zero code toasts the server message. Otherwise showUser stores the data and sex, sets the
 * nickname, and replaces fl_content with a PersonalDataFragment that carries the data as a
 * Serializable argument. A successful result for request 10 runs the same load again.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.GetOtherUserDataBean;
import com.torteren.secondmoveliveproject.fragment.homeTwo.PersonalDataFragment;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

/**
 * A user's details: "isSelfOrOther" ("self" or "other") and "userid" (the logged-in user's own id when
 * absent). It loads that user's data and shows the profile tab with it.
 */
public class PersonalDetailsActivity extends BaseActivity {

    public String fromType;
    public String userid;
    public int sex;
    public GetOtherUserDataBean.DataBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_details);
        fromType = getIntent().getStringExtra("isSelfOrOther");
        userid = getIntent().getStringExtra("userid");
        // Without a "userid" extra, the screen loads the logged-in user.
        if (userid == null) userid = String.valueOf(userDataBean.userId);
        loadUserData();
    }

    private void loadUserData() {
        showLoading();
        EasyHttp.get(BaseNetWorkAllApi.APP_GETOTHERUSERDATA).params("userid", userid).accessToken(true).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        GetOtherUserDataBean bean = new Gson().fromJson(s, GetOtherUserDataBean.class);
                        // A non-zero code stops here with a toast, and the previous data stays
                        // shown.
                        if (bean.code != 0) {
                            hideLoading();
                            ToastUtils.showToast(bean.msg);
                            return;
                        }
                        showUser(bean.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    private void showUser(GetOtherUserDataBean.DataBean user) {
        data = user;
        sex = user.sex;
        ((TextView) findViewById(R.id.tv_nick)).setText(user.nick);
        PersonalDataFragment fragment = new PersonalDataFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", user);
        fragment.setArguments(args);
        // commitNow attaches the fragment at once. Each reload replaces the old fragment with a
        // new one built from the new data.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitNow();
    }

    /** Joining the user's circle (request 10) changes the data: load it again. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 10 with RESULT_OK reloads. Cancelled results and other requests leave the
        // data as it is.
        if (requestCode == 10 && resultCode == RESULT_OK) loadUserData();
    }
}
