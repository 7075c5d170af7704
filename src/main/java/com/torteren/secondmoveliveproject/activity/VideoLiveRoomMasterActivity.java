/*
 * Runs the host side of a live room. onCreate creates the room's IM group through
 * RoomMessageSender and requests the room info at the same time, and the two results arrive
 * independently. A successful creation shows a hint, while a failed one leaves the room. Loaded
 * info fills the header, leaves the previously joined group, puts the notice at the top of the
 * messages and starts a ten-second online-count poll. The poll stops in exitRoom and onDestroy.
 * Tapping a user loads their card into roomUserDataBean, and the card's buttons act on it. Mute,
 * kick and emoji actions are room messages typed by number: 2 emoji, 5 notice, 7 kick, 15 mute.
 */
package com.torteren.secondmoveliveproject.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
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
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.core.RoomMessageSender;
import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;
import com.torteren.secondmoveliveproject.activity.videolive.RoomSettingActivity;
import com.torteren.secondmoveliveproject.adapter.RoomMessageAdapter;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.bean.RoomUserDataBean;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.torteren.secondmoveliveproject.call.RoomExitHelper;
import com.torteren.secondmoveliveproject.dialog.CustomDialog;
import com.torteren.secondmoveliveproject.fragment.IM1V1GiftFragment;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host's live room ("userRoomId"; "txUserId", my IM id, names its IM group): creates the room, shows
 * its info, messages and online count, and the users' cards.
 */
public class VideoLiveRoomMasterActivity extends BaseActivity {

    /**
     * The popup shows the emojis in this order.
     */
    private static final String[] EMOJIS = {"😀", "👍", "🌹", "❤"};

    /**
     * Set only by RoomInfoReply when the code is 0.
     */
    public VoiceRoomDataBean roomDataBean;
    /**
     * The user whose card is open. Each card load replaces it, and every card button reads it when
     * clicked.
     */
    public RoomUserDataBean roomUserDataBean;
    public ImageView iv_roonBeijing;
    public ImageView room_heard_imageview;
    public TextView tv_room_Name;
    public TextView tv_RoomID;
    public TextView tv_RoomPeopleNum;
    /**
     * Also the IM group id used for creation, quitting and messages. RoomInfoReply parses it as an
     * integer, so it must be numeric.
     */
    public String txUserId;
    public String userRoomId;
    /**
     * The notice goes in at index 0 and sent messages are appended. notifyDataSetChanged follows
     * each change.
     */
    public final List<RoomMessageDataBean.MessageDataBean> messageList = new ArrayList<>();
    public RoomMessageAdapter messageAdapter;
    public RoomMessageSender messageSender;
    /**
     * Set to true only when room creation reports code 0.
     */
    public boolean roomCreated;
    /**
     * True from the createRoom call until its result arrives, whichever way it ends.
     */
    public boolean creatingRoom;
    public Dialog roomMenuDialog;
    public Dialog hintDialog;
    public Dialog userCardDialog;
    public IM1V1GiftFragment giftFragment;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance is kept, so removeCallbacks can cancel exactly what postDelayed
     * queued.
     */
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

        // Room creation and the info request run in parallel, so neither callback can rely on the
        // other having finished.
        messageSender = new RoomMessageSender(txUserId);
        creatingRoom = true;
        messageSender.createRoom(userDataBean.nick, new RoomCreation(this));
        showLoading();
        EasyHttp.get(BaseNetWorkAllApi.APP_ROOM_INFO).params("roomId", userRoomId).accessToken(true)
                .execute(new RoomInfoReply(this));
    }

    /**
     * Reuses the task dialog layout with new texts. Both the button and the close icon dismiss it.
     */
    public void onRoomCreated() {
        hintDialog = new CustomDialog(this, R.layout.dialog_task);
        ((TextView) hintDialog.findViewById(R.id.tv_go)).setText("我知道了");
        ((TextView) hintDialog.findViewById(R.id.tv_hint)).setText("直播间已开启，请文明直播");
        hintDialog.findViewById(R.id.tv_go).setOnClickListener(new CloseHint(this));
        hintDialog.findViewById(R.id.iv_close).setOnClickListener(new CloseHint(this));
        hintDialog.show();
    }

    /** The online count is refreshed every ten seconds from now on. */
    public void onRoomInfoLoaded() {
        // The first refresh runs 10 s after the info loads, not immediately.
        handler.postDelayed(refreshOnline, 10000);
    }

    /**
     * Each run queues the next one 10 s later whatever the reply. Polling goes on until
     * removeCallbacks runs in exitRoom or onDestroy.
     */
    private void refreshOnline() {
        EasyHttp.get(BaseNetWorkAllApi.APP_ROOM_ONLINE).params("roomId", userRoomId).accessToken(true)
                .execute(new OnlineCountReply(this));
        handler.postDelayed(refreshOnline, 10000);
    }

    /** Ends the live: the server closes the room. */
    public void releaseLive() {
        // RoomActionReply only hides the spinner, so the outcome of the close is not shown.
        EasyHttp.post(BaseNetWorkAllApi.APP_ROOM_CLOSE).params("roomId", userRoomId).accessToken(true)
                .execute(new RoomActionReply(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the poll so no refresh runs against a destroyed screen.
        handler.removeCallbacks(refreshOnline);
    }

    /** Leaves the room's IM group and the screen. */
    public void exitRoom() {
        // The poll is cancelled first. The screen then finishes without waiting for the quit
        // result.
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
        // Each call builds a new menu dialog. The click handlers dismiss whatever roomMenuDialog
        // holds at that moment.
        roomMenuDialog = new CustomDialog(this, R.layout.dialog_room_menu);
        roomMenuDialog.findViewById(R.id.tv_close).setOnClickListener(new CloseRoomClick(this));
        roomMenuDialog.findViewById(R.id.tv_report).setOnClickListener(new ReportRoomClick(this));
        roomMenuDialog.findViewById(R.id.tv_leave).setOnClickListener(new LeaveRoomClick(this));
        roomMenuDialog.findViewById(R.id.tv_settings).setOnClickListener(new RoomSettingsClick(this));
        roomMenuDialog.show();
    }

    /** Emojis in a popup that dims the room while it is open. */
    private void showEmojiPopup() {
        LinearLayout row = new LinearLayout(this);
        // Focusable is set to true, so the popup takes input focus while it is open.
        PopupWindow popup = new PopupWindow(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (String emoji : EMOJIS) {
            TextView item = new TextView(this);
            item.setText(emoji);
            item.setTextSize(28);
            item.setPadding(24, 24, 24, 24);
            item.setOnClickListener(v -> {
                // The popup closes first, so UndimOnDismiss restores the window before the send
                // result arrives.
                popup.dismiss();
                sendEmoji(emoji);
            });
            row.addView(item);
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The alpha applies to the whole window. UndimOnDismiss restores 1.0 however the popup is
        // closed.
        attributes.alpha = 0.6f;
        getWindow().setAttributes(attributes);
        popup.setOnDismissListener(new UndimOnDismiss(this));
        popup.showAtLocation(tv_room_Name, Gravity.BOTTOM, 0, 0);
    }

    private void sendEmoji(String emoji) {
        // Type 2 marks an emoji. EmojiSent adds it to the list only once the send reports code 0.
        RoomMessageDataBean.MessageDataBean bean = message(emoji, 2);
        messageSender.sendRoomMessage(new Gson().toJson(bean), new EmojiSent(this, bean));
    }

    private RoomMessageDataBean.MessageDataBean message(String text, int type) {
        // Fills in the sender's id, name, picture and IM id from the logged-in user, so receivers
        // can show who sent it.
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
        // Sent messages go to the end, while the notice stays at index 0.
        messageList.add(bean);
        messageAdapter.notifyDataSetChanged();
    }

    public void loadUserCard(String userId) {
        // The card is loaded per room, and UserCardReply shows it or refreshes the open one.
        EasyHttp.get(BaseNetWorkAllApi.APP_ROOM_USER).params("userid", userId).params("roomId", userRoomId).accessToken(true)
                .execute(new UserCardReply(this));
    }

    /** Shows the loaded card, or refreshes the open one. */
    void showUserCard(boolean refresh) {
        // A new dialog, with its listeners bound once, is made only when no card is showing. An
        // open card keeps its listeners and only its labels are rewritten below.
        if (userCardDialog == null || !userCardDialog.isShowing()) {
            userCardDialog = new CustomDialog(this, R.layout.dialog_user_card);
            // ids[i] is paired with actions[i], so both arrays must keep the same length and
            // order.
            int[] ids = {R.id.tv_report, R.id.tv_chat, R.id.tv_follow, R.id.tv_profile, R.id.tv_gift, R.id.tv_mute, R.id.tv_kick, R.id.tv_block};
            View.OnClickListener[] actions = {new ReportUserClick(this), new ChatClick(this),
                    new FollowClick(this), new ProfileClick(this), new GiftClick(this),
                    new MuteClick(this), new KickClick(this), new BlockClick(this)};
            for (int i = 0; i < ids.length; i++) userCardDialog.findViewById(ids[i]).setOnClickListener(actions[i]);
            userCardDialog.show();
        }
        // A guanzhuState of 1 shows the unfollow label, and an isjinyan of 1 shows the unmute
        // label. Any other value shows the opposite label.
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
            // Reloads the card after any successful response, whatever its code, so the follow
            // label shows the server's state. A failed request leaves the card as it was.
            activity.loadUserCard(userId);
        }

        @Override
        public void onError(ApiException e) {
        }
    }

    /** The card user's mute state (1 muted, 2 not) after the room was told. */
    void setMuteState(int state) {
        // Changes only the local copy and sends no request. The card's label still shows the old
        // text until the card is reloaded.
        roomUserDataBean.getData().setIsjinyan(state);
    }

    /** Blocks the card user from the room. */
    void blockUser(String userId) {
        EasyHttp.post(BaseNetWorkAllApi.APP_ROOM_BLOCK).params("userid", userId).params("roomId", userRoomId).accessToken(true)
                .execute(new RoomActionReply(this));
    }

    static final class EmojiSent implements RoomMessageSender.SendCallback {
        final VideoLiveRoomMasterActivity activity;
        final RoomMessageDataBean.MessageDataBean bean;

        EmojiSent(VideoLiveRoomMasterActivity activity, RoomMessageDataBean.MessageDataBean bean) {
            this.activity = activity;
            this.bean = bean;
        }

        @Override
        public final void onResult(int code, String msg) {
            // A failed emoji is logged and toasted, and nothing is added to the list.
            if (code != 0) {
                Log.e("==表情发送失败==", code + "==加入房间==" + msg);
                ToastUtils.showToast("表情发送失败!");
                return;
            }
            activity.showSentMessage(bean);
        }
    }

    static final class RoomInfoReply extends SimpleCallBack<String> {
        final VideoLiveRoomMasterActivity activity;

        RoomInfoReply(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onSuccess(String s) {
            activity.hideLoading();
            try {
                JSONObject json = new JSONObject(s);
                if (json.getInt("code") == 0) {
                    // After the code check, the whole response is parsed again with Gson into
                    // roomDataBean.
                    activity.roomDataBean = new Gson().fromJson(s, VoiceRoomDataBean.class);
                    ImageLoader.loadImage(activity, activity.roomDataBean.getData().getRoombeiimg() + "", activity.iv_roonBeijing);
                    ImageLoader.loadAvatar(activity, activity.roomDataBean.getData().getPic() + "", activity.room_heard_imageview);
                    activity.tv_room_Name.setText(activity.roomDataBean.getData().getRoomname() + "");
                    activity.tv_RoomID.setText("ID：" + activity.roomDataBean.getData().getRoomcode());
                    activity.tv_RoomPeopleNum.setText(activity.roomDataBean.getData().getOnlinenum() + "");
                    // Leave the IM group of the previously joined room
                    if (activity.roomDataBean.getData().getLastroomtxcode() != Integer.parseInt(activity.txUserId)) {
                        V2TIMManager.getInstance().quitGroup(activity.roomDataBean.getData().getLastroomtxcode() + "", new V2TIMCallback() {
                            public void onError(int code, String desc) {
                            }

                            public void onSuccess() {
                            }
                        });
                    }
                    RoomMessageDataBean.MessageDataBean messageDataBean = new RoomMessageDataBean.MessageDataBean();
                    messageDataBean.setMessage(activity.roomDataBean.getData().getRoomnotice() + "");
                    messageDataBean.setPic(activity.userDataBean.pic + "");
                    messageDataBean.setUserid(activity.userDataBean.userId + "");
                    messageDataBean.setMessageType(5);
                    messageDataBean.setName(activity.userDataBean.nick + "");
                    messageDataBean.setTXuserId(activity.txUserId + "");
                    messageDataBean.setSex(activity.userDataBean.sex + "");
                    // The notice, type 5 sent as the host, goes in at index 0 so it heads the
                    // list.
                    activity.messageList.add(0, messageDataBean);
                    activity.messageAdapter.notifyDataSetChanged();
                    // Polling starts only after a successful load. A non-zero code, a parse error
                    // or a failed request leaves the count unpolled.
                    activity.onRoomInfoLoaded();
                    return;
                }
                ToastUtils.showToast(json.getString("msg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onError(ApiException e) {
            activity.hideLoading();
        }
    }

    static final class RoomCreation implements RoomMessageSender.SendCallback {
        final VideoLiveRoomMasterActivity activity;

        RoomCreation(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onResult(int code, String msg) {
            if (code == 0) {
                activity.roomCreated = true;
                activity.onRoomCreated();
            } else {
                // Failed creation leaves the room at once, which quits the group and finishes the
                // screen.
                activity.exitRoom();
            }
            // Cleared after either branch, so the flag is false once the result has been handled.
            activity.creatingRoom = false;
        }
    }

    static final class CloseRoomClick implements View.OnClickListener {
        final VideoLiveRoomMasterActivity activity;

        CloseRoomClick(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            activity.roomMenuDialog.dismiss();
            // Asks the server to close the room, then exits through RoomExitHelper without waiting
            // for the close reply.
            activity.releaseLive();
            RoomExitHelper.exitRoom(activity);
        }
    }

    static final class ReportRoomClick implements View.OnClickListener {
        final VideoLiveRoomMasterActivity activity;

        @Override
        public final void onClick(View view) {
            // Reports the room: leixing "room" with the room id as JubaoID.
            activity.startActivity(new Intent(activity, ReportActivity.class).putExtra("identity", "VideoMaster").putExtra("leixing", "room").putExtra("JubaoID", activity.userRoomId + ""));
            activity.roomMenuDialog.dismiss();
        }

        ReportRoomClick(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }
    }

    static final class LeaveRoomClick implements View.OnClickListener {
        final VideoLiveRoomMasterActivity activity;

        LeaveRoomClick(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            activity.roomMenuDialog.dismiss();
            // Leaves without calling releaseLive, so the server is not asked to close the room.
            activity.exitRoom();
        }
    }

    static final class RoomSettingsClick implements View.OnClickListener {
        final VideoLiveRoomMasterActivity activity;

        @Override
        public final void onClick(View view) {
            activity.startActivity(new Intent(activity, RoomSettingActivity.class).putExtra("identity", "VideoMaster").putExtra("userRoomId", activity.userRoomId + ""));
            activity.roomMenuDialog.dismiss();
        }

        RoomSettingsClick(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }
    }

    static final class CloseHint implements View.OnClickListener {
        final VideoLiveRoomMasterActivity activity;

        CloseHint(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            activity.hintDialog.dismiss();
        }
    }

    static final class OnlineCountReply extends SimpleCallBack<String> {
        final VideoLiveRoomMasterActivity activity;

        OnlineCountReply(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onSuccess(String s) {
            activity.hideLoading();
            try {
                JSONObject json = new JSONObject(s);
                if (json.getInt("code") == 0) {
                    // data is read as a string and parsed again, and its zaixian value replaces
                    // the header count. A non-zero code keeps the old count.
                    activity.tv_RoomPeopleNum.setText(String.valueOf(new JSONObject(json.getString("data")).getString("zaixian")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onError(ApiException e) {
            activity.hideLoading();
        }
    }

    static final class UserCardReply extends SimpleCallBack<String> {
        final VideoLiveRoomMasterActivity activity;
        final boolean refresh;

        UserCardReply(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
            // Every reply built here has refresh set to true.
            this.refresh = true;
        }

        @Override
        public final void onSuccess(String s) {
            activity.hideLoading();
            try {
                JSONObject json = new JSONObject(s);
                if (json.getInt("code") == 0) {
                    // The card user is replaced only on code 0. Otherwise the message is toasted
                    // and the old card data stays.
                    activity.roomUserDataBean = new Gson().fromJson(s, RoomUserDataBean.class);
                    activity.showUserCard(this.refresh);
                    return;
                }
                ToastUtils.showToast(json.getString("msg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onError(ApiException e) {
            activity.hideLoading();
        }
    }

    static final class UndimOnDismiss implements PopupWindow.OnDismissListener {
        final VideoLiveRoomMasterActivity activity;

        UndimOnDismiss(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onDismiss() {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.alpha = 1.0f;
            activity.getWindow().setAttributes(attributes);
        }
    }

    static final class ReportUserClick implements View.OnClickListener {
        final VideoLiveRoomMasterActivity activity;

        @Override
        public final void onClick(View view) {
            // Reports the card user: leixing "user" with that user's id as JubaoID.
            activity.startActivity(new Intent(activity, ReportActivity.class).putExtra("identity", "VideoMaster").putExtra("leixing", "user").putExtra("JubaoID", activity.roomUserDataBean.getData().getId() + ""));
            activity.userCardDialog.dismiss();
        }

        ReportUserClick(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }
    }

    static final class ChatClick implements View.OnClickListener {
        final VideoLiveRoomMasterActivity activity;

        ChatClick(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            activity.userCardDialog.dismiss();
            // The chat is keyed by the card user's tengxuncode, not by their app id.
            ChatActivity.startChat(activity, activity.roomUserDataBean.getData().getTengxuncode() + "", activity.roomUserDataBean.getData().getNick());
        }
    }

    static final class FollowClick implements View.OnClickListener {
        final VideoLiveRoomMasterActivity activity;

        @Override
        public final void onClick(View view) {
            // A guanzhuState of 1 sends "2" and 2 sends "1". Any other value sends nothing.
            if (activity.roomUserDataBean.getData().getGuanzhuState() == 1) {
                activity.follow(activity.roomUserDataBean.getData().getId() + "", "2");
            } else if (activity.roomUserDataBean.getData().getGuanzhuState() == 2) {
                activity.follow(activity.roomUserDataBean.getData().getId() + "", "1");
            }
        }

        FollowClick(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }
    }

    static final class ProfileClick implements View.OnClickListener {
        final VideoLiveRoomMasterActivity activity;

        ProfileClick(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            activity.userCardDialog.dismiss();
            // Your own card opens the self view without a userid, so PersonalDetailsActivity falls
            // back to your id.
            if (activity.roomUserDataBean.getData().getId() == activity.userDataBean.userId) {
                activity.startActivity(new Intent(activity, PersonalDetailsActivity.class).putExtra("isSelfOrOther", "self"));
            } else {
                activity.startActivity(new Intent(activity, PersonalDetailsActivity.class).putExtra("userid", activity.roomUserDataBean.getData().getId() + "").putExtra("isSelfOrOther", "other"));
            }
        }
    }

    static final class GiftClick implements View.OnClickListener {
        final VideoLiveRoomMasterActivity activity;

        GiftClick(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            // One gift fragment is created and reused. Each click retargets it to the current card
            // user, with role "master".
            if (activity.giftFragment == null) {
                activity.giftFragment = new IM1V1GiftFragment();
            }
            activity.giftFragment.setUserid(activity.roomUserDataBean.getData().getId() + "", activity.roomUserDataBean.getData().getTengxuncode() + "", "master");
            activity.giftFragment.show(activity.getSupportFragmentManager());
        }
    }

    static final class MuteClick implements View.OnClickListener {
        final VideoLiveRoomMasterActivity activity;

        @Override
        public final void onClick(View view) {
            RoomMessageDataBean.MessageDataBean messageDataBean = new RoomMessageDataBean.MessageDataBean();
            // A type 15 message carries the card user's app id as its text and the target state in
            // maiId.
            messageDataBean.setMessage(activity.roomUserDataBean.getData().getId() + "");
            messageDataBean.setPic(activity.userDataBean.pic + "");
            messageDataBean.setUserid(activity.userDataBean.userId + "");
            messageDataBean.setMessageType(15);
            messageDataBean.setName(activity.userDataBean.nick + "");
            messageDataBean.setTXuserId(activity.txUserId + "");
            // Toggle the mute state: currently muted (1) -> unmute (2), and vice versa
            if (activity.roomUserDataBean.getData().getIsjinyan() == 1) {
                messageDataBean.setMaiId("2");
            } else if (activity.roomUserDataBean.getData().getIsjinyan() == 2) {
                messageDataBean.setMaiId("1");
            }
            activity.messageSender.sendRoomMessage(new Gson().toJson(messageDataBean), new RoomMessageSender.SendCallback() {
                @Override
                public final void onResult(int code, String msg) {
                    if (code == 0) {
                        // The local state changes only after the send succeeds. The card is closed
                        // instead of relabelled.
                        if (activity.roomUserDataBean.getData().getIsjinyan() == 1) {
                            activity.setMuteState(2);
                        } else if (activity.roomUserDataBean.getData().getIsjinyan() == 2) {
                            activity.setMuteState(1);
                        }
                        activity.userCardDialog.dismiss();
                        return;
                    }
                    Log.e("==发送消息失败==", code + "====" + msg);
                    ToastUtils.showToast("禁言失败!");
                }
            });
        }

        MuteClick(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }
    }

    static final class KickClick implements View.OnClickListener {
        final VideoLiveRoomMasterActivity activity;

        KickClick(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            // A getKickOut of 0 refuses the kick before any message is sent.
            if (activity.roomUserDataBean.getData().getKickOut() == 0) {
                ToastUtils.show("当前用户是大帝等级,不能踢出房间");
                return;
            }
            RoomMessageDataBean.MessageDataBean messageDataBean = new RoomMessageDataBean.MessageDataBean();
            // A kick (type 7) names the target by tengxuncode, unlike mute, which uses the app id,
            // and it sends an empty maiId.
            messageDataBean.setMessage(activity.roomUserDataBean.getData().getTengxuncode() + "");
            messageDataBean.setPic(activity.userDataBean.pic + "");
            messageDataBean.setUserid(activity.userDataBean.userId + "");
            messageDataBean.setMessageType(7);
            messageDataBean.setName(activity.userDataBean.nick + "");
            messageDataBean.setTXuserId(activity.txUserId + "");
            messageDataBean.setMaiId("");
            activity.messageSender.sendRoomMessage(new Gson().toJson(messageDataBean), new RoomMessageSender.SendCallback() {
                @Override
                public final void onResult(int code, String msg) {
                    if (code == 0) {
                        activity.userCardDialog.dismiss();
                        // The toast reads the nick from roomUserDataBean when the send result
                        // arrives. If another card loaded meanwhile, it names that user.
                        ToastUtils.showToast(activity.roomUserDataBean.getData().getNick() + "已踢出房间！");
                        return;
                    }
                    Log.e("==发送消息失败==", code + "====" + msg);
                    ToastUtils.showToast("踢出人员失败!");
                }
            });
        }
    }

    /**
     * Blocks the card user by id, then closes the card right away without waiting for any result.
     */
    static final class BlockClick implements View.OnClickListener {
        final VideoLiveRoomMasterActivity activity;

        BlockClick(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            activity.blockUser(activity.roomUserDataBean.getData().getId() + "");
            activity.userCardDialog.dismiss();
        }
    }

    static final class RoomActionReply extends SimpleCallBack<String> {
        final VideoLiveRoomMasterActivity activity;

        RoomActionReply(VideoLiveRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onSuccess(String s) {
            // The spinner is hidden on every reply. The data is read but not shown, so callers get
            // no visible result.
            activity.hideLoading();
            try {
                JSONObject json = new JSONObject(s);
                if (json.getInt("code") == 0) {
                    json.getString("data");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onError(ApiException e) {
            activity.hideLoading();
        }
    }
}
