/*
 * Handles the response to the authentication-status request made in PersonalDataFragment.initView.
 * On a body whose code is 0, it parses the JSON into UserAuth with Gson, refills the fragment's
 * authList and redraws authAdapter. Request errors are ignored.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.bean.UserAuth;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

final class AuthStatusCallback extends SimpleCallBack {
    final PersonalDataFragment fragment;

    AuthStatusCallback(PersonalDataFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(ApiException e) {
    }

    @Override
    public void onSuccess(Object o) {
        String s = (String) o;
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.optInt("code") == 0) {
                UserAuth userAuth = new Gson()
                        .fromJson(s, UserAuth.class);
                // The list is cleared first so that a repeated response replaces the badges
                // instead of appending to them; authList is the same list object that authAdapter
                // reads, so it is changed in place.
                fragment.authList.clear();
                fragment.authList.addAll(userAuth.getData());
                fragment.authAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
