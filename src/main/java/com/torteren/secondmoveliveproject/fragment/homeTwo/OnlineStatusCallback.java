/*
 * Handles the online-status response requested in PersonalDataFragment.initData and records it in
 * the fragment's online and address fields. On code 0 it reads only the first entry of the data
 * list. An empty or missing list leaves both fields as they were, and a failed request sets online
 * to false and address to an empty string.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.qcloud.tuikit.timcommon.UserOnlineBean;

import org.json.JSONObject;

final class OnlineStatusCallback extends SimpleCallBack {
    final PersonalDataFragment fragment;

    OnlineStatusCallback(PersonalDataFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(ApiException e) {
        fragment.online = false;
        fragment.address = "";
    }

    @Override
    public void onSuccess(Object o) {
        String s = (String) o;
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.getInt("code") == 0) {
                Gson gson = new Gson();
                UserOnlineBean userOnlineBean = gson.fromJson(s, UserOnlineBean.class);
                if (userOnlineBean.getData() != null && userOnlineBean.getData().size() > 0) {
                    if (userOnlineBean.getData().get(0).getOnlinestatus() == 2) {
                        //离线
                        fragment.online = false;
                    } else {
                        fragment.online = true;
                    }
                    // Concatenating with an empty string turns a null region into the text "null".
                    fragment.address = userOnlineBean.getData().get(0).getRegion() + "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
