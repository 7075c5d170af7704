/*
 * Renders the room master activity's messageList, sharing that list with the activity, as one text
 * line per message. Messages of type 5 read as an announcement prefix plus the text, and all
 * others as the sender's name, a colon and the text. A tap asks the activity to load the sender's
 * card by user id.
 */
package com.torteren.secondmoveliveproject.adapter;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.VideoLiveRoomMasterActivity;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

/** The room's messages; tapping one opens its sender's card. */
public class RoomMessageAdapter extends BaseRecyclerAdapter<RoomMessageDataBean.MessageDataBean> {

    private final VideoLiveRoomMasterActivity activity;

    public RoomMessageAdapter(VideoLiveRoomMasterActivity activity) {
        super(activity, activity.messageList);
        this.activity = activity;
    }

    @Override
    public void onBind(BaseViewHolder holder, int position) {
        RoomMessageDataBean.MessageDataBean message = list.get(position);
        holder.getTextView(R.id.tv_name).setText(message.getMessageType() == 5 ? "公告：" + message.getMessage() : message.getName() + "：" + message.getMessage());
        holder.itemView.setOnClickListener(v -> activity.loadUserCard(message.getUserid()));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_circle_list;
    }
}
