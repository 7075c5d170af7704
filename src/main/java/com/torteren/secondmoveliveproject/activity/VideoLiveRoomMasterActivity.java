package com.torteren.secondmoveliveproject.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.core.RoomMessageSender;
import com.torteren.secondmoveliveproject.adapter.RoomMessageAdapter;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.bean.RoomUserDataBean;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.torteren.secondmoveliveproject.dialog.CustomDialog;
import com.torteren.secondmoveliveproject.fragment.IM1V1GiftFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's live room ("userRoomId"; "txUserId", my IM id, names its IM group): creates the room, shows
 * its info, messages and online count, and the users' cards. Listeners are the
 * VideoLiveRoomMasterActivity$N classes or lambdas: an anonymous class here would clash with them.
 */
public class VideoLiveRoomMasterActivity extends BaseActivity {

    private static final String[] EMOJIS = {"😀", "👍", "🌹", "❤"};

    public VoiceRoomDataBean roomDataBean;
    public RoomUserDataBean roomUserDataBean;
    public ImageView iv_roonBeijing;
    public ImageView room_heard_imageview;
    public TextView tv_room_Name;
    public TextView tv_RoomID;
    public TextView tv_RoomPeopleNum;
    public String txUserId;
    public String userRoomId;
    public final List<RoomMessageDataBean.MessageDataBean> messageList = new ArrayList<>();
    public RoomMessageAdapter messageAdapter;
    public RoomMessageSender messageSender;
    public boolean roomCreated;
    public boolean creatingRoom;
    public Dialog roomMenuDialog;
    public Dialog hintDialog;
    public Dialog userCardDialog;
    public IM1V1GiftFragment giftFragment;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refreshOnline = this::refreshOnline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_live_room);
        userRoomId = getIntent().getStringExtra("userRoomId");
        txUserId = getIntent().getStringExtra("txUserId");
        iv_roonBeijing = findViewById(R.id.iv_roonBeijing);
        room_heard_imageview = findViewById(R.id.room_heard_imageview);
        tv_room_Name = findViewById(R.id.tv_room_Name);
        tv_RoomID = findViewById(R.id.tv_RoomID);
        tv_RoomPeopleNum = findViewById(R.id.tv_RoomPeopleNum);
        RecyclerView messages = findViewById(R.id.rv_messages);
        messages.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new RoomMessageAdapter(this);
        messages.setAdapter(messageAdapter);
        findViewById(R.id.tv_emoji).setOnClickListener(v -> showEmojiPopup());
        findViewById(R.id.tv_menu).setOnClickListener(v -> showRoomMenu());

        messageSender = new RoomMessageSender(txUserId);
        creatingRoom = true;
        messageSender.createRoom(userDataBean.nick, new VideoLiveRoomMasterActivity$14(this));
        showLoading();
        EasyHttp.get(BaseNetWorkAllApi.APP_ROOM_INFO).params("roomId", userRoomId).accessToken(true)
                .execute(new VideoLiveRoomMasterActivity$13(this));
    }

    public void onRoomCreated() {
        hintDialog = new CustomDialog(this, R.layout.dialog_task);
        ((TextView) hintDialog.findViewById(R.id.tv_go)).setText("我知道了");
        ((TextView) hintDialog.findViewById(R.id.tv_hint)).setText("直播间已开启，请文明直播");
        hintDialog.findViewById(R.id.tv_go).setOnClickListener(new VideoLiveRoomMasterActivity$29(this));
        hintDialog.findViewById(R.id.iv_close).setOnClickListener(new VideoLiveRoomMasterActivity$29(this));
        hintDialog.show();
    }

    /** The online count is refreshed every ten seconds from now on. */
    public void onRoomInfoLoaded() {
        handler.postDelayed(refreshOnline, 10000);
    }

    private void refreshOnline() {
        EasyHttp.get(BaseNetWorkAllApi.APP_ROOM_ONLINE).params("roomId", userRoomId).accessToken(true)
                .execute(new VideoLiveRoomMasterActivity$30(this));
        handler.postDelayed(refreshOnline, 10000);
    }

    /** Ends the live: the server closes the room. */
    public void releaseLive() {
        EasyHttp.post(BaseNetWorkAllApi.APP_ROOM_CLOSE).params("roomId", userRoomId).accessToken(true)
                .execute(new VideoLiveRoomMasterActivity$42(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(refreshOnline);
    }

    /** Leaves the room's IM group and the screen. */
    public void exitRoom() {
        handler.removeCallbacks(refreshOnline);
        V2TIMManager.getInstance().quitGroup(txUserId, new Quit());
        finish();
    }

    /** Leaving the group needs no answer. */
    static final class Quit implements V2TIMCallback {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String desc) {
        }
    }

    private void showRoomMenu() {
        roomMenuDialog = new CustomDialog(this, R.layout.dialog_room_menu);
        roomMenuDialog.findViewById(R.id.tv_close).setOnClickListener(new VideoLiveRoomMasterActivity$18(this));
        roomMenuDialog.findViewById(R.id.tv_report).setOnClickListener(new VideoLiveRoomMasterActivity$19(this));
        roomMenuDialog.findViewById(R.id.tv_leave).setOnClickListener(new VideoLiveRoomMasterActivity$20(this));
        roomMenuDialog.findViewById(R.id.tv_settings).setOnClickListener(new VideoLiveRoomMasterActivity$21(this));
        roomMenuDialog.show();
    }

    /** Emojis in a popup that dims the room while it is open. */
    private void showEmojiPopup() {
        LinearLayout row = new LinearLayout(this);
        PopupWindow popup = new PopupWindow(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (String emoji : EMOJIS) {
            TextView item = new TextView(this);
            item.setText(emoji);
            item.setTextSize(28);
            item.setPadding(24, 24, 24, 24);
            item.setOnClickListener(v -> {
                popup.dismiss();
                sendEmoji(emoji);
            });
            row.addView(item);
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.6f;
        getWindow().setAttributes(attributes);
        popup.setOnDismissListener(new VideoLiveRoomMasterActivity$32(this));
        popup.showAtLocation(tv_room_Name, Gravity.BOTTOM, 0, 0);
    }

    private void sendEmoji(String emoji) {
        RoomMessageDataBean.MessageDataBean bean = message(emoji, 2);
        messageSender.sendRoomMessage(new Gson().toJson(bean), new VideoLiveRoomMasterActivity$11(this, bean));
    }

    private RoomMessageDataBean.MessageDataBean message(String text, int type) {
        RoomMessageDataBean.MessageDataBean bean = new RoomMessageDataBean.MessageDataBean();
        bean.setMessage(text);
        bean.setMessageType(type);
        bean.setUserid(userDataBean.userId + "");
        bean.setName(userDataBean.nick);
        bean.setPic(userDataBean.pic);
        bean.setTXuserId(txUserId);
        return bean;
    }

    /** A message I sent, once the room has it. */
    void showSentMessage(RoomMessageDataBean.MessageDataBean bean) {
        messageList.add(bean);
        messageAdapter.notifyDataSetChanged();
    }

    public void loadUserCard(String userId) {
        EasyHttp.get(BaseNetWorkAllApi.APP_ROOM_USER).params("userid", userId).params("roomId", userRoomId).accessToken(true)
                .execute(new VideoLiveRoomMasterActivity$31(this));
    }

    /** Shows the loaded card, or refreshes the open one. */
    void showUserCard(boolean refresh) {
        if (userCardDialog == null || !userCardDialog.isShowing()) {
            userCardDialog = new CustomDialog(this, R.layout.dialog_user_card);
            int[] ids = {R.id.tv_report, R.id.tv_chat, R.id.tv_follow, R.id.tv_profile, R.id.tv_gift, R.id.tv_mute, R.id.tv_kick, R.id.tv_block};
            View.OnClickListener[] actions = {new VideoLiveRoomMasterActivity$33(this), new VideoLiveRoomMasterActivity$35(this),
                    new VideoLiveRoomMasterActivity$36(this), new VideoLiveRoomMasterActivity$37(this), new VideoLiveRoomMasterActivity$38(this),
                    new VideoLiveRoomMasterActivity$39(this), new VideoLiveRoomMasterActivity$40(this), new VideoLiveRoomMasterActivity$41(this)};
            for (int i = 0; i < ids.length; i++) userCardDialog.findViewById(ids[i]).setOnClickListener(actions[i]);
            userCardDialog.show();
        }
        RoomUserDataBean.DataBean user = roomUserDataBean.getData();
        ((TextView) userCardDialog.findViewById(R.id.tv_nick)).setText(user.getNick());
        ((TextView) userCardDialog.findViewById(R.id.tv_follow)).setText(user.getGuanzhuState() == 1 ? "取消关注" : "关注");
        ((TextView) userCardDialog.findViewById(R.id.tv_mute)).setText(user.getIsjinyan() == 1 ? "解除禁言" : "禁言");
    }

    /** Follows ("1") or unfollows ("2") the user, then reloads their card. */
    void follow(String userId, String state) {
        EasyHttp.post(BaseNetWorkAllApi.APP_FOLLOW).params("userid", userId).params("state", state).accessToken(true)
                .execute(new FollowReply(this, userId));
    }

    static final class FollowReply extends SimpleCallBack<String> {
        final VideoLiveRoomMasterActivity activity;
        final String userId;

        FollowReply(VideoLiveRoomMasterActivity activity, String userId) {
            this.activity = activity;
            this.userId = userId;
        }

        @Override
        public void onSuccess(String s) {
            activity.loadUserCard(userId);
        }

        @Override
        public void onError(ApiException e) {
        }
    }

    /** The card user's mute state (1 muted, 2 not) after the room was told. */
    void setMuteState(int state) {
        roomUserDataBean.getData().setIsjinyan(state);
    }

    /** Blocks the card user from the room. */
    void blockUser(String userId) {
        EasyHttp.post(BaseNetWorkAllApi.APP_ROOM_BLOCK).params("userid", userId).params("roomId", userRoomId).accessToken(true)
                .execute(new VideoLiveRoomMasterActivity$42(this));
    }
}
