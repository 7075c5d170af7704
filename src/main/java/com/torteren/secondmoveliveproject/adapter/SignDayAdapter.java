/*
 * Turns a JSON array of day objects into a list once, at construction, so later changes to the
 * array are not seen. Each day shows its number and reward in one label, with a background chosen
 * by its signed flag; fields that are absent read as 0 or false through the opt getters.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.content.Context;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The sign-in week: each day's reward, the signed days marked. */
public class SignDayAdapter extends BaseRecyclerAdapter<JSONObject> {

    public SignDayAdapter(Context context, JSONArray days) {
        super(context, list(days));
    }

    private static List<JSONObject> list(JSONArray days) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < days.length(); i++) list.add(days.optJSONObject(i));
        return list;
    }

    @Override
    public void onBind(BaseViewHolder holder, int position) {
        JSONObject day = list.get(position);
        // For {"day":2,"reward":10,"signed":true} the label holds 2 on the first line and +10 on
        // the second, and the signed background is used.
        holder.getTextView(R.id.tv_day).setText("第" + day.optInt("day") + "天\n+" + day.optInt("reward") + "钻");
        holder.itemView.setBackgroundResource(day.optBoolean("signed") ? R.drawable.signin_btn_shape : R.drawable.circle_shape_release_pay_bg);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_sign_day;
    }
}
