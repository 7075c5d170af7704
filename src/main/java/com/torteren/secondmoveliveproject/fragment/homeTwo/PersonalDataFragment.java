/*
 * Shows a user's profile details inside PersonalDetailsActivity: photos, a circle card, info tags,
 * received gifts and authentication badges. onAttach copies fromType, userid and sex from the host
 * activity. initData loads the serialized user data from the arguments and requests online status.
 * initView builds the gift and auth grids before firing their requests, so the callbacks find the
 * adapters in place when they notify them. The callbacks write results back into the
 * package-visible fields declared here.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleJoinActivity;
import com.torteren.secondmoveliveproject.adapter.PhotoAdapter;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.GetOtherUserDataBean;
import com.torteren.secondmoveliveproject.bean.PersonalDataGiftBean;
import com.torteren.secondmoveliveproject.bean.UserAuth;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.cache.PersonalInfoCache;
import com.torteren.secondmoveliveproject.utils.GroupImageLoader;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.model.HttpParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PersonalDataFragment extends BaseFragment {

    @BindView(R.id.recy_info)
    RecyclerView recy_info;
    @BindView(R.id.recyc_liwu_view)
    RecyclerView recyc_liwu_view;
    @BindView(R.id.tv_ziliaoOne)
    TextView tv_ziliaoOne;
    @BindView(R.id.tv_ziliaoTwo)
    TextView tv_ziliaoTwo;
    @BindView(R.id.tv_ziliaothree)
    TextView tv_ziliaothree;
    @BindView(R.id.tv_xingzuo)
    TextView tv_xingzuo;
    @BindView(R.id.tv_shengao)
    TextView tv_shengao;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvIncome)
    TextView tvIncome;
    @BindView(R.id.tvEducation)
    TextView tvEducation;
    @BindView(R.id.tv_zhiye)
    TextView tv_zhiye;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    @BindView(R.id.recyclerviewAuth)
    RecyclerView recyclerviewAuth;
    @BindView(R.id.tvCopyAccount)
    TextView tvCopyAccount;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    private PhotoAdapter photoAdapter;
    private String userId;
    /**
     * Null until GiftInfoCallback succeeds; the copy-account button checks this before reading the
     * account number.
     */
    PersonalDataGiftBean giftData;
    /**
     * Backing list shared with baseRVAdapter; GiftInfoCallback clears and refills it in place, so
     * reassigning the field would cut the adapter off from updates.
     */
    List<PersonalDataGiftBean.DataBean.GiftListBean> giftListBeans = new ArrayList<>();
    BaseRecyclerAdapter baseRVAdapter;
    BaseRecyclerAdapter authAdapter;
    public int sex;
    /**
     * Backing list shared with authAdapter and refilled in place by AuthStatusCallback.
     */
    List<UserAuth.DataBean> authList = new ArrayList<>();
    public GetOtherUserDataBean.DataBean data;
    /**
     * Default text kept until OnlineStatusCallback overwrites it with the region or an empty
     * string.
     */
    String address = "未知";
    private String fromType;
    boolean online;
    @BindView(R.id.cl_circle)
    ConstraintLayout clCircle;
    @BindView(R.id.tv_circle_nick)
    TextView tvCircleNick;
    @BindView(R.id.tv_circle_dynamic)
    TextView tvCircleDynamic;
    @BindView(R.id.iv_circle_cover)
    ImageFilterView ivCircleCover;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the fragment to be attached to a PersonalDetailsActivity; any other
        // host throws ClassCastException here.
        fromType = ((PersonalDetailsActivity) context).fromType;
        userId = ((PersonalDetailsActivity) context).userid;
        sex = ((PersonalDetailsActivity) context).sex;
    }

    @Override
    public void initData() {
        EasyHttp.get(BaseNetWorkAllApi.getUserOnLine).accessToken(true).timeStamp(true)
                .params("ids", userId.toString())
                .execute(new OnlineStatusCallback(this));
        // The arguments must carry a serializable "data" entry; the circle click handler in
        // initView also reads this field.
        data = (GetOtherUserDataBean.DataBean) getArguments().getSerializable("data");
        if (!TextUtils.isEmpty(data.getXingxiang())) {
            // The value is split on commas, so "a,b" gives two photo items; an empty or null value
            // skips the photo list entirely.
            String[] array = data.getXingxiang().split(",");
            photoAdapter = new PhotoAdapter(requireActivity(), new ArrayList<>(Arrays.asList(array)));
            // isVip is true unless the cached isVip string equals "0", so "1" and null both count
            // as VIP.
            photoAdapter.isVip = !TextUtils.equals(PersonalInfoCache.getPersonalInfo(requireActivity()).getData().getVipMap().getIsVip(), "0");
            rvPhoto.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false));
            rvPhoto.setAdapter(photoAdapter);
        }

        // The circle card is hidden whenever minGroupId is null or empty.
        if (TextUtils.isEmpty(data.minGroupId)) {
            clCircle.setVisibility(View.GONE);
        } else {
            clCircle.setVisibility(View.VISIBLE);
            // With trendsNum 5 the label reads "5条帖子".
            tvCircleDynamic.setText(String.format("%s条帖子", data.trendsNum));
            tvCircleNick.setText(data.minGroupName);
            GroupImageLoader.loadGroupCover(data.groupHeads, ivCircleCover);
        }
    }

    @Override
    public void initView() {
        // Gifts are laid out four per row.
        recyc_liwu_view.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        baseRVAdapter = new BaseRecyclerAdapter(getActivity(), giftListBeans) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                ImageView iv_giftView = holder.getImageView(R.id.iv_giftView);
                TextView tv_giftNum = holder.getTextView(R.id.tv_giftNum);
                ImageLoader.loadImage(getActivity(), giftListBeans.get(position).getPicture() + "", iv_giftView);
                tv_giftNum.setText("x" + giftListBeans.get(position).getGiftnum());
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.recy_liwu_item;
            }
        };

        recyc_liwu_view.setAdapter(baseRVAdapter);


        recyclerviewAuth.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        authAdapter = new BaseRecyclerAdapter(getActivity(), authList) {
            @Override
            public void onBind(BaseViewHolder holder, int position) {
                holder.getTextView(R.id.tvAuthName).setText(authList.get(position).getAuthName());
                // Status 2 picks the normal logo; every other status shows the black logo.
                if (2 == authList.get(position).getStatus()) {
                    ImageLoader.loadIcon(getActivity(), authList.get(position).getLogo(), holder.getImageView(R.id.ivIcon));
                } else {
                    ImageLoader.loadIcon(getActivity(), authList.get(position).getBlackLogo(), holder.getImageView(R.id.ivIcon));
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_user_auth_layout;
            }
        };
        recyclerviewAuth.setAdapter(authAdapter);

        HttpParams params = new HttpParams();
        // When fromType is null no userid parameter is sent; "self" uses the current user's id
        // from userDataBean, and any other value uses the id taken from the host activity.
        if (null != fromType) {
            if (fromType.equals("self")) {
                params.put("userid", userDataBean.userId + "");
            } else {
                params.put("userid", userId + "");
            }
        }
        EasyHttp.post(BaseNetWorkAllApi.APP_getTgiftQiang)
                .params(params).accessToken(true).timeStamp(true)
                .execute(new GiftInfoCallback(this));

        HttpParams httpParams = new HttpParams();
        if (null != fromType) {
            if (fromType.equals("self")) {
                httpParams.put("userId", userDataBean.userId + "");
            } else {
                httpParams.put("userId", userId + "");
            }
        }
        EasyHttp.post(BaseNetWorkAllApi.APP_USERAUTHSTATUS)
                .params(httpParams)
                .execute(new AuthStatusCallback(this));

        tvCopyAccount.setOnClickListener(v -> {
            // Until the gift response has arrived there is nothing to copy, so the click does
            // nothing.
            if (giftData == null) return;
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(giftData.getData().getAccountNumber());
            ToastUtils.show("账号已复制");
        });
        clCircle.setOnClickListener(v -> {
            // When isJoin is 1, the join screen starts through the activity with request code 10,
            // so the result goes to the host activity's onActivityResult rather than to this
            // fragment; otherwise the detail screen opens without expecting a result.
            if (data.isJoin == 1) {
                requireActivity().startActivityForResult(new Intent(requireActivity(), CircleJoinActivity.class).
                        putExtra("circle_id", data.minGroupId), 10);
            } else {
                startActivity(new Intent(requireActivity(), CircleDetailActivity.class).
                        putExtra("circle_id", data.minGroupId));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_data;
    }

}
