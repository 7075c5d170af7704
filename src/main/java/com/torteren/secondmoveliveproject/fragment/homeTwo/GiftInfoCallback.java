/*
 * Handles the gift-wall response requested in PersonalDataFragment.initView and fills most of the
 * profile screen from it. On code 0 it parses the body into PersonalDataGiftBean and stores it in
 * the fragment's giftData. It writes each non-empty profile field into its TextView while
 * collecting tag strings, installs a new PersonalInfoAdapter over those tags and refreshes the
 * gift grid. Any other code shows the server's msg as a toast, and a failed request shows the
 * error state.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.text.TextUtils;
import android.view.View;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.adapter.PersonalInfoAdapter;
import com.torteren.secondmoveliveproject.bean.PersonalDataGiftBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class GiftInfoCallback extends SimpleCallBack {
    final PersonalDataFragment fragment;

    GiftInfoCallback(PersonalDataFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(ApiException e) {

        // The loading indicator is hidden before anything else, and stateLayout is null-checked
        // because it is cleared when the view bindings are released.
        fragment.hideLoading();
        if (fragment.stateLayout != null) {
            fragment.stateLayout.showError();
        }
    }

    @Override
    public void onSuccess(Object o) {
        String s = (String) o;
        fragment.hideLoading();
        // hideLoading has already run, so the spinner stops even when the host is gone; returning
        // here keeps the code below from touching views of a detached or finishing activity.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }

        try {
            List<String> biaoqianList = new ArrayList<String>();
            JSONObject jsonObject = new JSONObject(s);
            // getInt throws JSONException when code is absent, which lands in the catch below and
            // only logs the trace.
            if (jsonObject.getInt("code") == 0) {
                Gson gson = new Gson();
                // Kept on the fragment so the copy-account button can read the account number
                // later.
                fragment.giftData = gson.fromJson(s, PersonalDataGiftBean.class);
                List<PersonalDataGiftBean.DataBean.GiftListBean> giftList = fragment.giftData.getData().getGiftList();
                fragment.giftListBeans.clear();
                // The host activity is cast to PersonalDetailsActivity, so this callback only
                // works while the fragment sits in that activity.
                biaoqianList.add("ID:" + ((PersonalDetailsActivity) fragment.getActivity()).data.getUsercode());
                // Any sex value other than 1, including 0, takes the second branch; with sex 1 and
                // age 25 the tag reads "男·25岁".
                if (fragment.sex == 1) {
                    biaoqianList.add("男·" + fragment.giftData.getData().getAge() + "岁");
                } else {
                    biaoqianList.add("女·" + fragment.giftData.getData().getAge() + "岁");
                }

                // Each optional field is shown and tagged only when non-null and non-empty; with
                // only education set, the tags are the ID tag, the sex/age tag and the education
                // tag, three in all.
                if (fragment.giftData.getData().getXueli() != null && !fragment.giftData.getData().getXueli().equals("")) {
                    fragment.tvEducation.setText("学历: " + fragment.giftData.getData().getXueli());
                    biaoqianList.add("学历  " + fragment.giftData.getData().getXueli());
                }
                if (fragment.giftData.getData().getAddress() != null && !fragment.giftData.getData().getAddress().equals("")) {
                    fragment.tvAddress.setText("现居: " + fragment.giftData.getData().getAddress());
                    biaoqianList.add("现居  " + fragment.giftData.getData().getAddress());
                }
                if (fragment.giftData.getData().getNianshouru() != null && !fragment.giftData.getData().getNianshouru().equals("")) {
                    fragment.tvIncome.setText("年收入: " + fragment.giftData.getData().getNianshouru());
                    biaoqianList.add("年收入  " + fragment.giftData.getData().getNianshouru());
                }
                if (fragment.giftData.getData().getAddress() != null && !fragment.giftData.getData().getAddress().equals("")) {
                    fragment.tvAddress.setText("现居: " + fragment.giftData.getData().getAddress());
                }
                if (fragment.giftData.getData().getXingzuo() != null && !fragment.giftData.getData().getXingzuo().equals("")) {
                    fragment.tv_xingzuo.setText("星座：" + fragment.giftData.getData().getXingzuo());
                    biaoqianList.add("星座  " + fragment.giftData.getData().getXingzuo());
                }
                if (fragment.giftData.getData().getShengao() != null && !fragment.giftData.getData().getShengao().equals("")) {
                    fragment.tv_shengao.setText("身高：" + fragment.giftData.getData().getShengao());
                    biaoqianList.add("身高  " + fragment.giftData.getData().getShengao());
                }
                if (fragment.giftData.getData().getZhiye() != null && !fragment.giftData.getData().getZhiye().equals("")) {
                    fragment.tv_zhiye.setText("职业：" + fragment.giftData.getData().getZhiye());
                    biaoqianList.add("职业  " + fragment.giftData.getData().getZhiye());
                }
                if (((PersonalDetailsActivity) fragment.getActivity()).data != null && !TextUtils.isEmpty(((PersonalDetailsActivity) fragment.getActivity()).data.definition)) {
                    biaoqianList.add("属性：" + ((PersonalDetailsActivity) fragment.getActivity()).data.definition);
                }
                if (fragment.giftData.getData().getAccountNumber() != null && !fragment.giftData.getData().getAccountNumber().equals("")) {
                    fragment.tvAccount.setText("账号：" + fragment.giftData.getData().getAccountNumber());
                }

                // Tags wrap into rows with this manager; horizontal scrolling is turned off and
                // vertical scrolling is allowed.
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(fragment.getActivity()) {
                    @Override
                    public boolean canScrollVertically() {
                        return true;
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                };
                fragment.recy_info.setLayoutManager(flexboxLayoutManager);
                PersonalInfoAdapter personalInfoAdapter = new PersonalInfoAdapter(biaoqianList);
                fragment.recy_info.setAdapter(personalInfoAdapter);
                fragment.tv_ziliaoOne.setText(fragment.giftData.getData().getAge()+"");
                // giftList can be null in the response, in which case the grid is left empty after
                // the clear above.
                if (giftList != null) fragment.giftListBeans.addAll(giftList);
                fragment.baseRVAdapter.notifyDataSetChanged();
                // An empty gift grid makes the state layout visible with its empty view; otherwise
                // the state layout is hidden so the grid shows.
                if (fragment.baseRVAdapter.getItemCount()==0){
                    if (fragment.stateLayout != null) {
                        fragment.stateLayout.setVisibility(View.VISIBLE);
                        fragment.stateLayout.showEmpty();
                    }
                } else  if(fragment.stateLayout != null){
                    fragment.stateLayout.setVisibility(View.GONE);
                }
            } else {
                // getString throws JSONException when msg is absent, which is caught and logged
                // like a missing code.
                ToastUtils.show(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
